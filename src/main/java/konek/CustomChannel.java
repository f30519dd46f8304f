package konek;

import org.jpos.iso.ISOPackager;
import org.jpos.iso.channel.ASCIIChannel;

// kanal ISO 8583 ke server: panjang pesan 4 digit ASCII di depan tiap pesan
public class CustomChannel extends ASCIIChannel {

    public CustomChannel(String host, int port, ISOPackager packager) {
        super(host, port, packager);
    }
}
