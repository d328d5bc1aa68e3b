/*
 * PrototyperStart reads the first output line as the port, so nothing may print before it.
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the catalog server that PrototyperActivity names (host catalog.example), which can't be had here.
 * Serves the files of the folder given as its argument by the request's path (404 for any other) on 127.0.0.1,
 * prints its port, and stops when its standard input ends. Point the catalog host at it with the JVM's
 * http.proxyHost=127.0.0.1 and http.proxyPort=<that port>.
 * Run: java stubs/catalog/CatalogServer.java stubs/catalog
 */
public class CatalogServer
{
	public static void main(String[] args) throws Exception
	{
		final Path root = Paths.get(args[0]).toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange ->
		{
			Path file = root.resolve("." + exchange.getRequestURI().getPath()).normalize();
			byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println(server.getAddress().getPort());
		while (System.in.read() != -1)
			;
		server.stop(0);
	}
}
