/*
 * Stand-in for the licence server that Activation connects to, a host that can't be had here.
 * It always refuses: it holds no keys, so no request is ever granted and no 16-character key is
 * ever sent. It reads one JSON object, sent without a newline, and answers with one line:
 * {"result": "0x000001"} when the request is no JSON object with code_name, key_1 and key_2,
 * 0x000002 when code_name is not the app's, 0x000003 otherwise (the key is not known).
 * Run it with: java -cp target/classes licenceserver.LicenceServer [port], 7268 by default.
 */
package licenceserver;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LicenceServer implements Runnable, AutoCloseable {

	static final String CODE_NAME = "code_name_0002";
	private static final int MAX_REQUEST = 4096;

	private final ServerSocket server;
	/** The last request read, as it came. */
	public volatile String lastRequest;

	public LicenceServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7268;
		LicenceServer licenceServer = new LicenceServer(port);
		System.out.println("licence server stand-in listening on 127.0.0.1:" + port);
		licenceServer.run();
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				socket.setSoTimeout(10000);
				String request = readObject(new InputStreamReader(socket.getInputStream(),
						StandardCharsets.UTF_8));
				lastRequest = request;
				System.out.println("request: " + request);
				Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
				out.write("{\"result\": \"" + answer(request) + "\"}\n");
				out.flush();
			} catch (IOException e) {
				if (!server.isClosed())
					System.out.println("connection dropped: " + e.getMessage());
			}
		}
	}

	/** Reads up to the brace that closes the first object, since no newline ends it. */
	static String readObject(Reader in) throws IOException {
		StringBuilder text = new StringBuilder();
		int depth = 0;
		boolean inString = false, escaped = false;
		int c;
		while (text.length() < MAX_REQUEST && (c = in.read()) != -1) {
			text.append((char) c);
			if (inString) {
				if (escaped)
					escaped = false;
				else if (c == '\\')
					escaped = true;
				else if (c == '"')
					inString = false;
			} else if (c == '"') {
				inString = true;
			} else if (c == '{') {
				depth++;
			} else if (c == '}' && --depth <= 0) {
				break;
			}
		}
		return text.toString();
	}

	static String answer(String request) {
		String codeName = field(request, "code_name");
		if (!request.trim().startsWith("{") || codeName == null
				|| field(request, "key_1") == null || field(request, "key_2") == null)
			return "0x000001";
		if (!CODE_NAME.equals(codeName))
			return "0x000002";
		return "0x000003";
	}

	private static String field(String request, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"")
				.matcher(request);
		return m.find() ? m.group(1) : null;
	}

	@Override
	public void close() throws IOException {
		server.close();
	}
}
