/*
 * Checks the login frame end to end through BantuUji. It covers the first start creating
 * param.txt, accepted and rejected logins, exit, settings saved and read on the next start, the
 * update action and the path to the deposit window. Assertions read private fields by name and
 * compare dialog texts recorded in pesan, so renaming those fields or changing those texts breaks
 * these tests.
 */
package calranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

import util.Hardware;
import util.SimpleMD5;

public class LoginCalraNixTest extends BantuUji {

    /**
     * Reads a file relative to the working directory as UTF-8 lines.
     */
    private static List<String> baca(String nama) throws Exception {
        return Files.readAllLines(new File(nama).toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void startMembuatKodeAktivasiDanSiap() throws Exception {
        // Deleting param.txt forces the start-up path that creates it, expected as a 10-character
        // activation code, server 5 and a default printer name.
        new File("param.txt").delete();
        LoginCalraNix login = mulai();
        List<String> param = baca("param.txt");
        assertEquals(3, param.size());
        assertEquals(10, param.get(0).length());
        assertEquals("5", param.get(1));
        assertEquals("Deskjet", param.get(2));
        assertTrue(pesan.contains("Berhasil membuat KODE AKTIVASI"));
        assertEquals(param.get(0), ((Button) ambil(login, "bkdaktivasi")).getLabel());
        assertEquals("CONNECTED", ((Label) ambil(login, "labelconnect")).getText());
        // Requires a machine where Hardware.getSerialNumber returns a non-empty value.
        assertEquals(Hardware.getSerialNumber(), ((Label) ambil(login, "labelhd")).getText());
        assertFalse(Hardware.getSerialNumber().isEmpty());
        // The host must resolve to the port BantuUji starts the backend on.
        assertEquals("localhost:40006", LoginCalraNix.bacasetHost);
        assertTrue(new File("RingOnLoginSmta.lock").exists());
    }

    @Test
    public void loginDiterimaMembukaMenu() throws Exception {
        LoginCalraNix login = mulai();
        ((java.awt.TextField) ambil(login, "txtuserid")).setText("admin2");
        ((javax.swing.JPasswordField) ambil(login, "jtxtpswd")).setText("rahasia2");
        Button ok = ambil(login, "buttonok");
        // A space key press alone must not log in; only the Enter sent by enter below opens the
        // menu.
        tekan(ok, KeyEvent.VK_SPACE, ' ');
        assertTrue(login.isDisplayable());
        enter(ok);
        tunggu(menu.class);
        assertFalse(login.isDisplayable());
        assertEquals("admin2", LoginCalraNix.userLogin);
        // The stored password is the MD5 hex of the typed one, not the plain text.
        assertEquals(SimpleMD5.MD5("rahasia2"), LoginCalraNix.pasword);
        assertEquals("2", LoginCalraNix.level);
        assertEquals(2, LoginCalraNix.kondisiLogin);
        assertEquals("1002", LoginCalraNix.kodeagen);
        assertEquals("P02", LoginCalraNix.kdpengelola);
        assertEquals("Ketut Sudarma", LoginCalraNix.namaagen);
        assertEquals(((Label) ambil(login, "labelhd")).getText(), LoginCalraNix.deviceid);
        assertEquals(((Button) ambil(login, "bkdaktivasi")).getLabel(), LoginCalraNix.kodeaktivasi);
    }

    @Test
    public void loginDitolakDanKesalahannya() throws Exception {
        LoginCalraNix login = mulai();
        isiLogin(login, "loket1", "salah");
        // Comparing the whole list proves the wrong password raised exactly one dialog.
        assertEquals("[User/Versi Salah]", pesan.toString());
        isiLogin(login, "tidakada", "rahasia1");
        assertEquals("User/Versi Salah", pesan.get(1));

        ((Label) ambil(login, "labelhd")).setText("");
        isiLogin(login, "loket1", "rahasia1");
        assertEquals("No DVC dan System belum ready", pesan.get(2));

        ((Label) ambil(login, "labelhd")).setText(Hardware.getSerialNumber());
        // Port 1 on localhost is expected to refuse the connection, giving the timeout message
        // while the login window stays open.
        LoginCalraNix.bacasetHost = "localhost:1";
        isiLogin(login, "loket1", "rahasia1");
        assertEquals("Koneksi Time Out (68)", pesan.get(3));
        assertTrue(login.isShowing());
    }

    @Test
    public void keluarMenutupJendela() throws Exception {
        LoginCalraNix login = mulai();
        klik((Button) ambil(login, "button2"));
        assertFalse(login.isDisplayable());
    }

    @Test
    public void settingDisimpanDanDibacaSaatStart() throws Exception {
        LoginCalraNix login = mulai();
        String kode = baca("param.txt").get(0);
        klik((Button) ambil(login, "buttonsetting"));
        MenuSetting setting = tunggu(MenuSetting.class);
        assertEquals(kode, ((JTextField) ambil(setting, "txtkdaktivasi")).getText());
        // The setting window must open prefilled from param.txt.
        assertEquals("Deskjet", ((JTextField) ambil(setting, "txtprinter")).getText());
        ((JTextField) ambil(setting, "txthost")).setText("7");
        ((JTextField) ambil(setting, "txtprinter")).setText("Epson LX-310");
        klik((java.awt.Component) ambil(setting, "jButtonSimpan"));
        // Saving disposes the setting window and keeps param.txt at three lines.
        assertFalse(setting.isDisplayable());
        assertEquals(3, baca("param.txt").size());

        // Disposing all windows and starting again makes the next assertions read what a fresh
        // start loads from the saved file; @After runs tutupSemua once more.
        tutupSemua();
        login = mulai();
        assertEquals(kode, ((Button) ambil(login, "bkdaktivasi")).getLabel());
        // The raw server setting comes back in bacasetHost1, while bacasetHost is still expected
        // at the backend's address.
        assertEquals("7", LoginCalraNix.bacasetHost1);
        assertEquals("localhost:40006", LoginCalraNix.bacasetHost);
        assertEquals("Epson LX-310", ambil(login, "bacasetprinter"));
    }

    @Test
    public void updateMenulisPidDanMenjalankanUpdater() throws Exception {
        // Deleting cmd.log first means its first line must come from this run.
        new File("cmd.log").delete();
        LoginCalraNix login = mulai();
        klik((Button) ambil(login, "button5"));
        assertEquals(String.valueOf(LoginCalraNix.getPID()), baca("parampid.par").get(0));
        // The update confirmation is answered YES by the dialog closer, which lets the updater
        // command run.
        assertTrue(pesan.get(0).startsWith("Apakah akan melakukan Update Smta?"));
        assertEquals("cmd /c D:\\smtadtupay\\UpdateSmta.exe", baca("cmd.log").get(0));
    }

    @Test
    public void menuMembukaDepositOutlet() throws Exception {
        isiLogin(mulai(), "loket1", "rahasia1");
        menu m = tunggu(menu.class);
        klik((java.awt.Component) ambil(m, "jButtonDeposit"));
        // The deposit window must be showing and the menu disposed.
        assertTrue(tunggu(menudepositoutlet.class).isShowing());
        assertFalse(m.isDisplayable());
    }
}
