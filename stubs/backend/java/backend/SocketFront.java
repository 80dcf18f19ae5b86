// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import toheart.pb.Basic;

/**
 * The stand-in's public port. The JDK's HttpServer cannot switch a connection to WebSocket, so this
 * front accepts every connection, hands plain HTTP on to the HttpServer behind it (a pipe for the
 * connection's life), and serves {@code GET /ws} itself: the app's WebSocket (com.cb.websocket),
 * whose binary frames are {@code toheart.pb.Basic.Message}s. A Login with a known token is
 * answered with a LoginResponse (an unknown one with ErrorResponse TokenInvalid), each HeartBeat
 * and AppState with its response; {@link #push} sends a PushMessage to a logged-in user.
 */
final class SocketFront {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket serverSocket;
    private final int httpPort;
    private final BackendState state;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final List<Basic.PbNum> received = new CopyOnWriteArrayList<>();

    SocketFront(int port, int httpPort, BackendState state) throws IOException {
        this.serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.httpPort = httpPort;
        this.state = state;
        daemon("backend-front", this::acceptLoop).start();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    /** The kinds of the frames received from the app, in order. */
    List<Basic.PbNum> received() {
        return received;
    }

    /** Sends {@code json} as a PushMessage to each socket the user logged in on; returns how many. */
    int push(User user, String json) {
        int sent = 0;
        for (Session s : sessions) {
            if (s.user == user && s.send(Basic.PbNum.Push, Basic.PushMessage.newBuilder().setMsg(json).build())) {
                sent++;
            }
        }
        return sent;
    }

    void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Session s : sessions) {
            s.close();
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                daemon("backend-connection", () -> serve(socket)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            InputStream in = socket.getInputStream();
            byte[] head = readHead(in);
            String text = new String(head, StandardCharsets.ISO_8859_1);
            if (text.startsWith("GET /ws") && text.toLowerCase(Locale.ROOT).contains("upgrade: websocket")) {
                new Session(socket, in, text).run();
                return;
            }
            try (Socket http = new Socket(InetAddress.getLoopbackAddress(), httpPort)) {
                http.getOutputStream().write(head);
                Thread upstream = daemon("backend-pipe", () -> pipe(in, http));
                upstream.start();
                pipe(http.getInputStream(), socket);
            }
        } catch (IOException ignored) {
            // the app or the server closed the connection
        }
    }

    private static void pipe(InputStream from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            for (int n; (n = from.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    /** The request line and headers, up to and including the blank line. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("connection closed before the request head ended");
            }
            head.write(b);
            matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private static Thread daemon(String name, Runnable body) {
        Thread t = new Thread(body, name);
        t.setDaemon(true);
        return t;
    }

    /** One WebSocket connection of the app. */
    private final class Session {
        private final Socket socket;
        private final DataInputStream in;
        private final String head;
        private volatile User user;

        Session(Socket socket, InputStream in, String head) {
            this.socket = socket;
            this.in = new DataInputStream(in);
            this.head = head;
        }

        void run() throws IOException {
            String key = header("sec-websocket-key");
            writeRaw(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            sessions.add(this);
            try {
                while (true) {
                    int b0 = in.readUnsignedByte();
                    int b1 = in.readUnsignedByte();
                    long length = b1 & 0x7f;
                    if (length == 126) {
                        length = in.readUnsignedShort();
                    } else if (length == 127) {
                        length = in.readLong();
                    }
                    byte[] mask = new byte[4];
                    // An unmasked frame from the app is accepted and read as sent, although RFC
                    // 6455 requires a server to close the connection when a client frame arrives
                    // unmasked.
                    if ((b1 & 0x80) != 0) {
                        in.readFully(mask);
                    }
                    byte[] payload = new byte[(int) length];
                    in.readFully(payload);
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                    // The FIN bit is never read, and only close, ping and binary frames get an
                    // answer. Continuation and text frames are dropped, so a fragmented message is
                    // not joined back together as RFC 6455 describes. A pong frame is also
                    // ignored.
                    int opcode = b0 & 0x0f;
                    if (opcode == 8) {
                        frame(8, payload);
                        return;
                    } else if (opcode == 9) {
                        frame(10, payload);
                    } else if (opcode == 2) {
                        answer(Basic.Message.parseFrom(payload));
                    }
                }
            } finally {
                sessions.remove(this);
            }
        }

        private void answer(Basic.Message message) throws InvalidProtocolBufferException {
            received.add(message.getPn());
            switch (message.getPn()) {
                case Login -> {
                    User known = state.userForToken(message.getMsg().unpack(Basic.LoginRequest.class).getToken());
                    if (known == null) {
                        send(Basic.PbNum.Error, Basic.ErrorResponse.newBuilder()
                                .setErrorCode(Basic.ErrorCode.TokenInvalid).build());
                    } else {
                        user = known;
                        send(Basic.PbNum.Login, Basic.LoginResponse.getDefaultInstance());
                    }
                }
                case HeartBeat -> send(Basic.PbNum.HeartBeat, Basic.HeartBeatResponse.getDefaultInstance());
                case AppState -> send(Basic.PbNum.AppState, Basic.AppShowStateResponse.getDefaultInstance());
                default -> { }
            }
        }

        boolean send(Basic.PbNum pn, Message payload) {
            try {
                frame(2, Basic.Message.newBuilder().setPn(pn).setMsg(Any.pack(payload)).build().toByteArray());
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        /** Writes one unmasked, unfragmented frame, as a server does. */
        private synchronized void frame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >>> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    out.write((int) ((long) payload.length >>> shift) & 0xff);
                }
            }
            out.write(payload);
            writeRaw(out.toByteArray());
        }

        private synchronized void writeRaw(byte[] bytes) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(bytes);
            out.flush();
        }

        private String header(String name) {
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                    return line.substring(colon + 1).trim();
                }
            }
            return "";
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String accept(String key) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1));
            return Base64.getEncoder().encodeToString(sha1);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
