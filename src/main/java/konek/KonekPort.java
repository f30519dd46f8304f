package konek;

import calranix.LoginCalraNix;

public class KonekPort {

    // kanal ke host:port yang dipilih di param.txt (LoginCalraNix.bacasetHost)
    public CustomChannel OpenChanel() {
        String[] host = LoginCalraNix.bacasetHost.split(":");
        return new CustomChannel(host[0], Integer.parseInt(host[1]));
    }
}
