// Stand-in for the translation server (translate.Service over gRPC, port 8000, TLS) that
// com.library.common.translate.TranslateHelper calls. Test scope only.
package translate;

import com.lorretro.go.translate.ServiceGrpc;
import com.lorretro.go.translate.Translate;

import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.TlsServerCredentials;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;

/**
 * A small translation server on this machine: it answers TranslateText by translating word by
 * word through a tiny dictionary per target language; words it does not know stay as they are and
 * the answer is tagged with the target, so every answer differs from its input. An empty text is
 * refused with INVALID_ARGUMENT, as a real translator would.
 */
public final class TranslateStandIn implements AutoCloseable {

    /** The port TranslateHelper dials. */
    public static final int PORT = 8000;

    /** Key and self-signed certificate for IP 127.0.0.1; the pom makes the test JVM trust it. */
    private static final String KEYSTORE = "stubs/translate/translate.p12";
    private static final char[] PASSWORD = "changeit".toCharArray();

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
        Server server = OkHttpServerBuilder.forPort(PORT, TlsServerCredentials.newBuilder()
                        .keyManager(keyManagers().getKeyManagers()).build())
                .addService(service)
                .build()
                .start();
        return new TranslateStandIn(server);
    }

    private static KeyManagerFactory keyManagers() throws IOException {
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, PASSWORD);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(store, PASSWORD);
            return factory;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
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
