package util;

import java.util.concurrent.atomic.AtomicInteger;

public class BuatStandNumber {

    // mulai dari detik hari ini, naik satu tiap pesan
    private static final AtomicInteger urut = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 86400));

    // STAN (bit 11 ISO 8583): 6 digit
    public String standnumber() {
        return String.format("%06d", urut.incrementAndGet() % 1000000);
    }
}
