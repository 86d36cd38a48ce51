// Stand-in for the statistics server, for the demo app and the tests; not the real server.
// Run from the project folder: java stubs/StatisticServer.java
// It listens on the localhost port of statistic_server_url in src/main/res/values/strings.xml.
// An upload (a JSON array of records) is printed on one line and answered 200; an empty body gets
// 400. A login (a JSON object) is a plain sign-in stand-in: 200 when it carries a non-empty
// login_name and login_password, else 401.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatisticServer {

	public static void main(String[] args) throws Exception {
		String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")),
				StandardCharsets.UTF_8);
		Matcher port = Pattern.compile("localhost:(\\d+)").matcher(strings);
		port.find();
		HttpServer server = HttpServer.create(
				new InetSocketAddress("localhost", Integer.parseInt(port.group(1))), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
			int code;
			if (body.isEmpty()) {
				code = 400;
			} else if (body.startsWith("[")) {
				System.out.println("upload " + body);
				code = 200;
			} else {
				code = filled(body, "login_name") && filled(body, "login_password") ? 200 : 401;
				System.out.println("login " + code);
			}
			exchange.sendResponseHeaders(code, -1);
			exchange.close();
		});
		server.start();
		System.out.println("StatisticServer listening on port " + port.group(1));
	}

	private static boolean filled(String body, String key) {
		return Pattern.compile("\"" + key + "\":\"[^\"]").matcher(body).find();
	}
}
