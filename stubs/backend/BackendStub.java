/*
 * STAND-IN for the maker's backend server (gopaySMTA), which cannot be had.
 * A small working replacement for the calls the client makes: listLoginsmta, listcekdepo,
 * listcektransaksi and liststrdepo. It keeps the users and agents of a seed file
 * (stubs/seed.txt) and the transactions it records in memory, and computes every answer
 * from them. It also accepts the start screen's connectivity checks, which reach it
 * through the JVM's proxy setting (http.proxyHost=localhost, http.proxyPort=40006).
 */
package backend;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackendStub {

    private final Map<String, String> setting = new HashMap<>();
    // userid -> userid, password, nama, kota, kdkota, idterminal, kdagent, level, kdpengelola, kdmbis, pengumuman
    private final Map<String, String[]> users = new HashMap<>();
    // kdagent -> kdagent, nama, kdpengelola, refuserid, noref
    private final Map<String, String[]> agents = new HashMap<>();
    private final Map<String, Long> saldo = new HashMap<>();
    // kdagent, tgl_trx, jam, debet, kredit, kdbank, ket, userid
    private final List<String[]> transaksi = new ArrayList<>();
    public Thread server;

    public static void main(String[] args) throws Exception {
        start(40006, new File(args.length > 0 ? args[0] : "stubs/seed.txt")).server.join();
    }

    public static BackendStub start(int port, File seed) throws IOException {
        final BackendStub stub = new BackendStub();
        stub.bacaSeed(seed);
        final ServerSocket listen = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        stub.server = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        final Socket sock = listen.accept();
                        new Thread(new Runnable() {
                            public void run() {
                                stub.layani(sock);
                            }
                        }).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
        stub.server.setDaemon(true);
        stub.server.start();
        System.out.println("backend stand-in listening on localhost:" + port);
        return stub;
    }

    private void bacaSeed(File seed) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8))) {
            String baris;
            while ((baris = in.readLine()) != null) {
                if (baris.trim().isEmpty() || baris.startsWith("#")) {
                    continue;
                }
                String[] f = baris.split("\\|", -1);
                String[] isi = java.util.Arrays.copyOfRange(f, 1, f.length);
                if (f[0].equals("user")) {
                    users.put(isi[0], isi);
                } else if (f[0].equals("agent")) {
                    agents.put(isi[0], java.util.Arrays.copyOf(isi, 5));
                    saldo.put(isi[0], Long.parseLong(isi[5]));
                } else {
                    setting.put(f[0], f[1]);
                }
            }
        }
    }

    // one request a connection; a connection that sends nothing (the connectivity checks) times out
    private void layani(Socket s) {
        try (Socket sock = s) {
            sock.setSoTimeout(10000);
            BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), StandardCharsets.UTF_8));
            String baris = in.readLine();
            if (baris == null) {
                return;
            }
            String key = "";
            String h;
            while ((h = in.readLine()) != null && !h.isEmpty()) {
                if (h.toLowerCase().startsWith("x-api-key:")) {
                    key = h.substring(10).trim();
                }
            }
            String[] req = baris.split(" ");
            String jawab = (req.length > 1 ? jawab(req[1], key) : gagal()).toString();
            System.out.println(req.length > 1 ? req[1].split("\\|")[0] + " -> " + jawab : baris);
            byte[] body = (jawab + "\n").getBytes(StandardCharsets.UTF_8);
            OutputStream out = sock.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
        } catch (IOException e) {
        }
    }

    private static JSONObject gagal() {
        return new JSONObject().put("sukses", 0);
    }

    // target: /gopaySMTA/list<action>?list=<action>|<enc>|<kodeaktivasi>|<userid>|<deviceid>
    synchronized JSONObject jawab(String target, String key) {
        int q = target.indexOf("?list=");
        if (!target.startsWith("/gopaySMTA/list") || q < 0) {
            return gagal();
        }
        String[] seg = target.substring(q + 6).split("\\|", -1);
        String[] user = seg.length == 5 ? users.get(seg[3]) : null;
        if (user == null || !target.substring("/gopaySMTA/list".length(), q).equals(seg[0])) {
            return gagal();
        }
        String[] f;
        try {
            String md5 = String.format("%032x", new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest(user[1].getBytes(StandardCharsets.UTF_8))));
            if (!setting.get("apikey").equals(buka(key, md5.substring(0, 12)))) {
                return gagal();
            }
            f = buka(seg[1].replace("%20", "").trim().replace("\\", "/"), md5).split("~", -1);
            if (seg[0].equals("Loginsmta")) {
                return login(user, f, md5);
            }
        } catch (Exception e) {
            return gagal();
        }
        String[] agent = agents.get(f[0]);
        if (agent == null) {
            return gagal();
        }
        if (seg[0].equals("cekdepo") && f.length == 2 && f[1].equals(user[0])) {
            return data(new JSONObject().put("kdagent", agent[0]).put("nominal", String.valueOf(saldo.get(agent[0])))
                    .put("nostruk", nostruk(agent[0])).put("noref", agent[4]).put("refuseriduserid", agent[3])
                    .put("refuseridkdpengelola", agent[2]).put("refuseridnama", agent[1]));
        }
        if (seg[0].equals("cektransaksi") && f.length == 4 && f[2].equals(user[0])) {
            JSONArray rows = new JSONArray();
            for (String[] t : transaksi) {
                if (t[0].equals(agent[0]) && t[1].equals(f[1])) {
                    rows.put(new JSONObject().put("kdagent", t[0]).put("tgl_trx", t[1]).put("jam", t[2]).put("debet", t[3])
                            .put("kredit", t[4]).put("kdbank", t[5]).put("ket", t[6]).put("userid", t[7]));
                }
            }
            return new JSONObject().put("sukses", 1).put("Data_BK", rows);
        }
        // kdagent~kdpengelola~amount~Kredit|Debet~noref~DEPOSIT|PANJAR~bank~keterangan~yyyyMMdd~HHmmss~userid~deviceid
        if (seg[0].equals("strdepo") && f.length == 12 && f[10].equals(user[0]) && f[2].matches("[0-9]{1,15}")
                && (f[3].equals("Kredit") || f[3].equals("Debet"))) {
            boolean kredit = f[3].equals("Kredit");
            long jumlah = Long.parseLong(f[2]);
            saldo.put(agent[0], saldo.get(agent[0]) + (kredit ? jumlah : -jumlah));
            transaksi.add(new String[]{agent[0], f[8], f[9], kredit ? "0" : f[2], kredit ? f[2] : "0", f[6], f[7], f[10]});
            return new JSONObject().put("sukses", 1);
        }
        return gagal();
    }

    // the protocol's encoding, undone: Base64 text of the bytes XOR-ed with the key
    private static String buka(String teks, String key) {
        byte[] b = Base64.getDecoder().decode(teks);
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            b[i] ^= k[i % k.length];
        }
        return new String(b, StandardCharsets.UTF_8);
    }

    // kdaktivasi~userid~md5(password)~deviceid~ip~versi
    private JSONObject login(String[] user, String[] f, String md5) {
        if (f.length != 6 || !f[1].equals(user[0]) || !f[2].equals(md5) || !f[5].equals(setting.get("versi"))) {
            return gagal();
        }
        return data(new JSONObject().put("userid", user[0]).put("password", md5).put("nama", user[2])
                .put("kota", user[3]).put("kdkota", user[4]).put("idterminal", user[5]).put("kdaksi", f[0])
                .put("pengumuman", user[10]).put("kdagent", user[6]).put("level", user[7])
                .put("kdpengelola", user[8]).put("kdmbis", user[9]));
    }

    // the agent's next receipt number: its count of recorded transactions, plus one
    private String nostruk(String kdagent) {
        int n = 1;
        for (String[] t : transaksi) {
            if (t[0].equals(kdagent)) {
                n++;
            }
        }
        return kdagent + String.format("%05d", n);
    }

    private static JSONObject data(JSONObject baris) {
        return new JSONObject().put("sukses", 1).put("Data_BK", new JSONArray().put(baris));
    }
}
