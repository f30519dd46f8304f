/*
 * Tests for the deposit screen menudepositoutlet, run through BantuUji's helpers: each test opens
 * the screen with bukaDeposit, finds its widgets by name with ambil, types and presses Enter or
 * clicks, and then checks the field texts, the table rows and pesan, whose entries are compared
 * with the expected message texts. The helpers here wrap the common steps: looking up an agent
 * code, saving an amount, and waiting until focus or the clock reaches an expected state.
 */
package calranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class menudepositoutletTest extends BantuUji {

    /**
     * Fixes ambil's result to JTextField so callers can read and set the text directly.
     */
    private static JTextField teks(menudepositoutlet d, String nama) throws Exception {
        return ambil(d, nama);
    }

    /**
     * Enter in the code field is what starts the lookup, so setting the text alone would fill
     * nothing.
     */
    private static void cari(menudepositoutlet d, String kode) throws Exception {
        teks(d, "txtkddeposit").setText(kode);
        enter(teks(d, "txtkddeposit"));
    }

    private static JTable tabel(menudepositoutlet d) throws Exception {
        return ambil(d, "TableDepositOutlet");
    }

    /**
     * Enter on a non-empty amount makes the screen format it, e.g. 200000 becomes 200.000. An
     * empty amount skips Enter so the empty value reaches the save button.
     */
    private static void simpan(menudepositoutlet d, String jumlah, String ket) throws Exception {
        teks(d, "txtjumlahdeposit").setText(jumlah);
        if (!jumlah.isEmpty()) {
            enter(teks(d, "txtjumlahdeposit"));
        }
        teks(d, "txtketerangan").setText(ket);
        klik((Component) ambil(d, "jButton1"));
    }

    // Enter pada Simpan Data, lalu fokus pindah ke Kd Deposit
    private static void simpanDenganEnter(menudepositoutlet d, String jumlah, String ket) throws Exception {
        // The amount is passed already formatted, so no Enter on the amount field is needed here.
        teks(d, "txtjumlahdeposit").setText(jumlah);
        teks(d, "txtketerangan").setText(ket);
        fokusKe(d, "jButton1");
        enter((Component) ambil(d, "jButton1"));
        // Waiting for focus to return to the code field gives the save and its dialogs time to
        // finish before the caller asserts.
        fokusKe(d, "txtkddeposit");
    }

    @Test
    public void cariAgenMengisiDataDanTransaksiHariIni() throws Exception {
        // The expected receipt number is the agent code 2002 followed by 00001, and the table is
        // empty because there are no transactions today.
        menudepositoutlet d = bukaDeposit();
        cari(d, "2002");
        assertEquals("2002", teks(d, "txtkdagen").getText());
        assertEquals("P01", teks(d, "txtkdpengelola").getText());
        assertEquals("Warung Pak Nyoman", teks(d, "txtnama").getText());
        assertEquals("REF2002", teks(d, "txtref").getText());
        assertEquals("250.000", teks(d, "txtsaldoakhir").getText());
        assertEquals("200200001", teks(d, "txtnostruk").getText());
        assertEquals(0, tabel(d).getRowCount());
        assertTrue(pesan.isEmpty());
    }

    @Test
    public void simpanKreditDanDebetMengubahSaldoDanTabel() throws Exception {
        final menudepositoutlet d = bukaDeposit();
        tungguJam(d);
        // The yyyyMMdd date that the saved row's date column must show.
        String hariIni = new SimpleDateFormat("yyyyMMdd").format(new Date());
        cari(d, "2003");
        assertEquals("500.000", teks(d, "txtsaldoakhir").getText());
        simpanDenganEnter(d, "1.500.000", "setor tunai");
        // Saving shows a confirmation and then the success message, and it clears the code and
        // balance fields.
        assertEquals("[Apakah anda akan menyimpan / mengUpdate?, SUKSES penyetoran saldo]", pesan.toString());
        assertEquals("", teks(d, "txtkddeposit").getText());
        assertEquals("", teks(d, "txtsaldoakhir").getText());

        cari(d, "2003");
        // 500.000 + 1.500.000 = 2.000.000 after the credit.
        assertEquals("2.000.000", teks(d, "txtsaldoakhir").getText());
        assertEquals(1, tabel(d).getRowCount());
        assertEquals(hariIni, tabel(d).getValueAt(0, 1));
        assertTrue(((String) tabel(d).getValueAt(0, 2)).matches("[0-9]{6}"));
        // Column 3 holds the debit amount and column 4 the credit, so a credit shows 0 in column
        // 3.
        assertEquals("0", tabel(d).getValueAt(0, 3));
        assertEquals("1.500.000", tabel(d).getValueAt(0, 4));
        // No bank was picked, so this is the combo's selection when the screen opens.
        assertEquals("Bank BCA", tabel(d).getValueAt(0, 5));
        assertEquals("setor tunai", tabel(d).getValueAt(0, 6));
        assertEquals("loket1", tabel(d).getValueAt(0, 8));

        ((JRadioButton) ambil(d, "jRadioButtonDebet")).setSelected(true);
        ((JComboBox<?>) ambil(d, "jComboBoxNamaBank")).setSelectedItem("Bank BRI");
        // A debit of 200000 takes the balance to 2.000.000 − 200.000 = 1.800.000, and its row is
        // appended at index 1.
        simpan(d, "200000", "tarik");
        cari(d, "2003");
        assertEquals("1.800.000", teks(d, "txtsaldoakhir").getText());
        assertEquals(2, tabel(d).getRowCount());
        assertEquals("200.000", tabel(d).getValueAt(1, 3));
        assertEquals("Bank BRI", tabel(d).getValueAt(1, 5));
    }

    // Jam diisi tiap detik, mulai satu detik setelah layar dibuka
    private static void tungguJam(final menudepositoutlet d) throws Exception {
        tungguSampai(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return teks(d, "txtjam").getText().matches("[0-2][0-9]:[0-5][0-9]:[0-5][0-9]");
            }
        });
    }

    @Test
    public void jumlahDiformatDanEnterPindahKeSimpan() throws Exception {
        // The second Enter must leave 1.500.000 unchanged rather than formatting it again, and
        // each further Enter moves focus along the fields to the save button.
        final menudepositoutlet d = bukaDeposit();
        cari(d, "2002");
        teks(d, "txtjumlahdeposit").setText("1500000");
        enter(teks(d, "txtjumlahdeposit"));
        assertEquals("1.500.000", teks(d, "txtjumlahdeposit").getText());
        enter(teks(d, "txtjumlahdeposit"));
        assertEquals("1.500.000", teks(d, "txtjumlahdeposit").getText());
        fokusPindahKe(d, "jComboBoxNamaBank");
        enter((Component) ambil(d, "jComboBoxNamaBank"));
        fokusPindahKe(d, "txtketerangan");
        enter(teks(d, "txtketerangan"));
        fokusPindahKe(d, "jButton1");

        teks(d, "txtjumlahdeposit").setText("abc");
        enter(teks(d, "txtjumlahdeposit"));
        // pesan holds only this message, so none of the earlier steps raised a dialog.
        assertEquals("[Jumlah Deposit harus angka]", pesan.toString());
    }

    private static void fokusKe(menudepositoutlet d, String nama) throws Exception {
        final Component c = ambil(d, nama);
        // The focus request runs on the event thread; focus then moves asynchronously, which is
        // why the next line waits.
        diEdt(new Runnable() {
            public void run() {
                c.requestFocus();
            }
        });
        fokusPindahKe(d, nama);
    }

    private static void fokusPindahKe(final menudepositoutlet d, final String nama) throws Exception {
        tungguSampai(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Polled until the named component owns keyboard focus.
                return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == ambil(d, nama);
            }
        });
    }

    @Test
    public void hapusLayarMengosongkanSemua() throws Exception {
        menudepositoutlet d = bukaDeposit();
        cari(d, "2001");
        teks(d, "txtjumlahdeposit").setText("1000");
        teks(d, "txtketerangan").setText("coba");
        // jButton3 must empty all nine text fields and the table, even after a lookup and typed
        // input.
        klik((Component) ambil(d, "jButton3"));
        for (String nama : new String[]{"txtkddeposit", "txtkdagen", "txtkdpengelola", "txtnama", "txtref",
                "txtsaldoakhir", "txtnostruk", "txtjumlahdeposit", "txtketerangan"}) {
            assertEquals(nama, "", teks(d, nama).getText());
        }
        assertEquals(0, tabel(d).getRowCount());
    }

    @Test
    public void keluarKembaliKeMenu() throws Exception {
        menudepositoutlet d = bukaDeposit();
        klik((Component) ambil(d, "jButton4"));
        // jButton4 must show the menu and dispose this screen, so the screen is no longer
        // displayable.
        assertTrue(tunggu(menu.class).isShowing());
        assertFalse(d.isDisplayable());
    }

    @Test
    public void tanggalHariIniDanJamBerjalan() throws Exception {
        final menudepositoutlet d = bukaDeposit();
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), teks(d, "txttgl").getText());
        tungguJam(d);
        final String jam = teks(d, "txtjam").getText();
        // A change in the clock text proves the clock keeps ticking, not just that it was set
        // once.
        tungguSampai(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !teks(d, "txtjam").getText().equals(jam);
            }
        });
    }

    @Test
    public void kodeKosongJumlahKosongDanAgenTakDikenal() throws Exception {
        menudepositoutlet d = bukaDeposit();
        cari(d, "");
        assertEquals("[Kode DEPOSIT tidak boleh kosong]", pesan.toString());

        // An unknown code leaves the agent fields empty, and saving then fails. The pesan indices
        // count every message raised so far in this test, so an added or removed dialog earlier
        // shifts them.
        cari(d, "9999");
        assertEquals("", teks(d, "txtkdagen").getText());
        simpan(d, "1000", "");
        assertEquals("TIDAK SUKSES penyetoran saldo", pesan.get(2));

        cari(d, "2002");
        simpan(d, "", "");
        assertEquals("Jumlah Deposit tidak boleh kosong", pesan.get(4));
        // The screen stays open after the empty-amount error.
        assertSame(d, tunggu(menudepositoutlet.class));

        // Points the client at port 1 on the local machine, so the save cannot reach the backend
        // the other steps used.
        LoginCalraNix.bacasetHost = "localhost:1";
        simpan(d, "1000", "");
        assertTrue(pesan.get(6).startsWith("Penyetoran saldo belum pasti tersimpan"));
    }
}
