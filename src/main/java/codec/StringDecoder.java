package codec;

/**
 * Stand-in for the shell's string decoder, whose code is not part of this tree. It hands its input
 * back unchanged: the shell's hidden strings stay hidden.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String text, String key) {
        return text;
    }
}
