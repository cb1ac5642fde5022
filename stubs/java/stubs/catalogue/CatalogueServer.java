// Stand-in for the theme and wallpaper catalogue, an outside service. It serves, on 127.0.0.1 only:
//   GET /catalogue?kind=K&page=P&size=S  -> {"items":[...],"page":P,"size":S,"total":T}: the items of kind K
//                                           in the data file, page P (from 1) of S items each
//   GET /PATH                            -> the file PATH under the data file's folder (theme archives, images)
// The data file is {"items":[{"kind":"theme"|"wallpaper", ...the fields the app reads...}]}.
// Run: java -cp target/classes stubs.catalogue.CatalogueServer stubs/catalogue/catalogue.json [PORT]
// (no PORT or 0: a free port); it prints the address it listens on.
package stubs.catalogue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CatalogueServer implements Runnable {
    private final ServerSocket socket;
    private final File dataFile;

    public CatalogueServer(File dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this, "catalogue");
        thread.setDaemon(true);
        thread.start();
    }

    public String address() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                serve(client);
            } catch (IOException e) {
                // the socket was closed, or a client went away
            }
        }
    }

    private void serve(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        StringBuilder head = new StringBuilder();
        for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1; ) {
            head.append((char) c);
        }
        String[] request = head.toString().split(" ");
        int status = 200;
        byte[] body;
        try {
            String target = request[1];
            int q = target.indexOf('?');
            String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8");
            if (path.equals("/catalogue")) {
                body = page(query(q < 0 ? "" : target.substring(q + 1))).getBytes(StandardCharsets.UTF_8);
            } else {
                File file = new File(dataFile.getParentFile(), path).getCanonicalFile();
                if (path.contains("..") || !file.isFile()) {
                    status = 404;
                    body = "not found".getBytes(StandardCharsets.UTF_8);
                } else {
                    body = Files.readAllBytes(file.toPath());
                }
            }
        } catch (Exception e) {
            status = 400;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.0 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static Map<String, String> query(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private String page(Map<String, String> params) throws Exception {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("size", "20"));
        if (page < 1 || size < 1) {
            throw new IllegalArgumentException("page and size start at 1");
        }
        JSONArray all = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getJSONArray("items");
        JSONArray kind = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("kind").equals(params.get("kind"))) {
                kind.put(all.getJSONObject(i));
            }
        }
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(kind.length(), page * size); i++) {
            items.put(kind.get(i));
        }
        return new JSONObject().put("items", items).put("page", page).put("size", size).put("total", kind.length()).toString();
    }

    public static void main(String[] args) throws Exception {
        CatalogueServer server = new CatalogueServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.address());
        Thread.currentThread().join();
    }
}
