// Stand-in for the push-ad server that PushAd reads (an ad service, not rebuilt here): a small HTTP server
// on 127.0.0.1:80 that answers /push_ads/ad with the ad line it is given ("ad;<package>;<title>;<message>")
// and /push_ads/ad.png with the PNG it is given. The project's hosts file points ads.example at it.
// Start: java -cp target/classes adserver.PushAdServer "<ad line>" <png file>
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PushAdServer {

	HttpServer server;
	volatile String ad;
	byte[] icon;

	public PushAdServer(String ad, byte[] icon) throws IOException {
		this.ad = ad;
		this.icon = icon;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/push_ads/ad", exchange -> send(exchange, "text/plain", this.ad.getBytes(StandardCharsets.UTF_8)));
		// typed as a plain stream, so that URL.getContent() hands PushAd an InputStream
		server.createContext("/push_ads/ad.png", exchange -> send(exchange, "application/octet-stream", this.icon));
		server.start();
	}

	public void setAd(String ad) {
		this.ad = ad;
	}

	public void stop() {
		server.stop(0);
	}

	static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		new PushAdServer(args[0], Files.readAllBytes(Paths.get(args[1])));
	}
}
