/*
 * Sends and receives ISO 8583 messages over a plain TCP socket, translating between jPOS ISOMsg
 * objects and j8583's wire format. A static map fixes which field numbers travel and their types.
 * send copies only those fields into a j8583 message and writes it behind a four-digit ASCII
 * length. receive reads that length and the exact message bytes, parses them with the same map and
 * copies the fields back into an ISOMsg. connect must run before send, receive or disconnect.
 */
package konek;

import com.solab.iso8583.IsoMessage;
import com.solab.iso8583.IsoType;
import com.solab.iso8583.MessageFactory;
import com.solab.iso8583.parse.FieldParseInfo;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import org.jpos.iso.ISOException;
import org.jpos.iso.ISOMsg;

// kanal ISO 8583 (1987) ke server: pesan ASCII dengan bitmap hex, dikemas dan dibaca dengan j8583,
// panjang pesan 4 digit ASCII di depan tiap pesan
public class CustomChannel {

    private static final MessageFactory<IsoMessage> pabrik = new MessageFactory<>();
    // tipe field 1987 (ASCII) untuk field yang dikirim dan dibaca
    private static final Map<Integer, FieldParseInfo> field = new HashMap<>();

    static {
        // Example: this registers fields 3, 11 and 12 as 6-digit numerics; LLVAR and LLLVAR use
        // length 0 because their length travels in the field prefix.
        tipe(IsoType.NUMERIC, 6, 3, 11, 12);
        tipe(IsoType.NUMERIC, 10, 7);
        tipe(IsoType.NUMERIC, 4, 13, 15, 18);
        tipe(IsoType.LLVAR, 0, 32);
        tipe(IsoType.ALPHA, 12, 37);
        tipe(IsoType.ALPHA, 2, 39);
        tipe(IsoType.ALPHA, 8, 41);
        tipe(IsoType.LLLVAR, 0, 46, 47, 48, 61, 62, 63);
        // Only MTIs 0210 and 0810 have parse maps, both sharing the same field table.
        pabrik.setParseMap(0x210, field);
        pabrik.setParseMap(0x810, field);
    }

    private static void tipe(IsoType tipe, int panjang, int... nomor) {
        for (int n : nomor) {
            field.put(n, FieldParseInfo.getInstance(tipe, panjang, pabrik.getCharacterEncoding()));
        }
    }

    private final String host;
    private final int port;
    /**
     * Zero until setTimeout is called; for java.net.Socket, zero means wait forever on both
     * connect and reads.
     */
    private int timeout;
    private Socket soket;

    public CustomChannel(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Before connect the value is only stored and then applied by connect; after connect it takes
     * effect on the open socket at once.
     */
    public void setTimeout(int timeout) throws IOException {
        this.timeout = timeout;
        if (soket != null) {
            soket.setSoTimeout(timeout);
        }
    }

    public void connect() throws IOException {
        soket = new Socket();
        soket.connect(new InetSocketAddress(host, port), timeout);
        soket.setSoTimeout(timeout);
    }

    public boolean isConnected() {
        return soket != null && soket.isConnected() && !soket.isClosed();
    }

    public void disconnect() throws IOException {
        soket.close();
        soket = null;
    }

    public void send(ISOMsg msg) throws IOException, ISOException {
        byte[] data;
        try {
            // MTI digits are read as hex because j8583 uses hex type codes: "0200" becomes 0x200.
            IsoMessage iso = pabrik.newMessage(Integer.parseInt(msg.getMTI(), 16));
            for (Map.Entry<Integer, FieldParseInfo> f : field.entrySet()) {
                // Fields outside the static map are never sent, even if set on the ISOMsg.
                String isi = msg.getString(f.getKey());
                if (isi != null) {
                    iso.setValue(f.getKey(), isi, f.getValue().getType(), f.getValue().getLength());
                }
            }
            data = iso.writeData();
        } catch (IllegalArgumentException ex) {
            // j8583 rejects values with IllegalArgumentException; wrapping keeps the method's
            // ISOException contract.
            throw new ISOException("pesan tidak bisa dikemas", ex);
        }
        OutputStream out = soket.getOutputStream();
        // Example: a 123-byte message is preceded by "0123"; messages must stay at 9999 bytes or
        // less for the prefix to fit four digits.
        out.write(String.format("%04d", data.length).getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.flush();
    }

    public ISOMsg receive() throws IOException, ISOException {
        // DataInputStream adds no buffer, so no bytes beyond this message are consumed from the
        // socket.
        DataInputStream in = new DataInputStream(soket.getInputStream());
        byte[] panjang = new byte[4];
        in.readFully(panjang);
        IsoMessage iso;
        try {
            // Example: prefix "0042" allocates 42 bytes and readFully waits for all of them; a
            // non-digit prefix fails as NumberFormatException and is wrapped below.
            byte[] data = new byte[Integer.parseInt(new String(panjang, StandardCharsets.US_ASCII))];
            in.readFully(data);
            // Offset 0: the message starts directly with the MTI, with no header before it.
            iso = pabrik.parseMessage(data, 0);
        } catch (ParseException | NumberFormatException ex) {
            throw new ISOException("pesan tidak bisa dibaca", ex);
        }
        ISOMsg msg = new ISOMsg();
        // Turns the type back into four hex digits, 0x210 becoming "0210".
        msg.setMTI(String.format("%04x", iso.getType()));
        for (Integer n : field.keySet()) {
            if (iso.hasField(n)) {
                msg.set(n, iso.getField(n).toString());
            }
        }
        return msg;
    }
}
