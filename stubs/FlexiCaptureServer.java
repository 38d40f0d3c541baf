// A stand-in for the capture server's web service.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.regex.Pattern;

public class FlexiCaptureServer {
    public static void main(String[] args) throws Exception {
        var projects = Arrays.asList(args).subList(4, args.length);
        var sessions = new HashSet<String>();
        var server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            var m = Pattern.compile("Body>\\s*<(\\w+:)?(\\w+)|<(\\w+:)?arg\\d+[^>]*>([^<]*)").matcher(new String(exchange.getRequestBody().readAllBytes()));
            m.find();
            String op = m.group(2), id = UUID.randomUUID().toString(), result = "", fault = null;
            var a = new ArrayList<String>();
            while (m.find()) {
                a.add(m.group(4));
            }
            if (op.equals("OpenSession")) {
                fault = a.equals(Arrays.asList(args).subList(1, 4)) && sessions.add(id) ? null : "Access is denied.";
            } else if (!sessions.contains(a.get(0))) {
                fault = "Session is not open.";
            } else if (op.equals("GetProjects")) {
                result = "<r xsi:type=\"soapenc:Array\" soapenc:arrayType=\"xsd:string[" + projects.size() + "]\">";
                for (String p : projects) {
                    result += "<i>" + p + "</i>";
                }
                result += "</r>";
            } else if (op.equals("OpenProject")) {
                id = "" + projects.indexOf(a.get(1));
                fault = id.equals("-1") ? "Project " + a.get(1) + " not found." : null;
            } else {
                sessions.remove(a.get(0));
            }
            if (op.startsWith("Open")) {
                result = "<r xsi:type=\"xsd:string\">" + id + "</r>";
            }
            byte[] reply = ("<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:f=\"urn:FlexiCapture\"><e:Body>"
                + (fault == null ? "<f:" + op + "Response>" + result + "</f:" + op + "Response>" : "<e:Fault><faultcode>e:Server</faultcode><faultstring>"
                    + fault + "</faultstring><detail><f:ServerFault>" + fault + "</f:ServerFault></detail></e:Fault>") + "</e:Body></e:Envelope>").getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(fault == null ? 200 : 500, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.out.println("Listening on " + args[0]);
    }
}
