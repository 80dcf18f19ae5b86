// Stand-in for the translation server (translate.Service over gRPC, port 8000, plaintext) that
// com.library.common.translate.TranslateHelper calls. Test scope only.
package translate;

import com.lorretro.go.translate.ServiceGrpc;
import com.lorretro.go.translate.Translate;

import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A small translation server on this machine: it answers TranslateText by translating word by
 * word through a tiny dictionary per target language; words it does not know stay as they are and
 * the answer is tagged with the target, so every answer differs from its input. An empty text is
 * refused with INVALID_ARGUMENT, as a real translator would.
 */
public final class TranslateStandIn implements AutoCloseable {

    /** The port TranslateHelper dials. */
    public static final int PORT = 8000;

    private static final Map<String, Map<String, String>> WORDS = new HashMap<>();

    static {
        Map<String, String> es = new HashMap<>();
        es.put("hello", "hola");
        es.put("how", "cómo");
        es.put("are", "estás");
        es.put("you", "tú");
        es.put("good", "bueno");
        es.put("night", "noche");
        es.put("thanks", "gracias");
        WORDS.put("es", es);
        Map<String, String> fr = new HashMap<>();
        fr.put("hello", "bonjour");
        fr.put("good", "bon");
        fr.put("night", "nuit");
        fr.put("thanks", "merci");
        WORDS.put("fr", fr);
        Map<String, String> en = new HashMap<>();
        en.put("hola", "hello");
        en.put("gracias", "thanks");
        en.put("bonjour", "hello");
        en.put("merci", "thanks");
        WORDS.put("en", en);
    }

    private final Server server;

    private TranslateStandIn(Server server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1:{@link #PORT}. */
    public static TranslateStandIn start() throws IOException {
        ServerServiceDefinition service = ServerServiceDefinition.builder("translate.Service")
                .addMethod(ServiceGrpc.getTranslateTextMethod(),
                        ServerCalls.<Translate.TranslateTextRequest, Translate.TranslateTextResponse>asyncUnaryCall(
                                (request, observer) -> {
                                    if (request.getText().trim().isEmpty()) {
                                        observer.onError(Status.INVALID_ARGUMENT
                                                .withDescription("empty text").asRuntimeException());
                                        return;
                                    }
                                    observer.onNext(Translate.TranslateTextResponse.newBuilder()
                                            .setText(translate(request.getText(), request.getTarget()))
                                            .build());
                                    observer.onCompleted();
                                }))
                .build();
        Server server = OkHttpServerBuilder.forPort(PORT, InsecureServerCredentials.create())
                .addService(service)
                .build()
                .start();
        return new TranslateStandIn(server);
    }

    /** The translation this server gives for text into target (a language code). */
    public static String translate(String text, String target) {
        String lang = target == null || target.isEmpty() ? "en" : target.toLowerCase(Locale.ROOT);
        Map<String, String> words = WORDS.getOrDefault(lang, new HashMap<>());
        StringBuilder out = new StringBuilder("[").append(lang).append("]");
        for (String word : text.trim().split("\\s+")) {
            String known = words.get(word.toLowerCase(Locale.ROOT));
            out.append(' ').append(known != null ? known : word);
        }
        return out.toString();
    }

    @Override
    public void close() {
        server.shutdownNow();
    }
}
