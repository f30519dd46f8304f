/*
 * Base class for the Swing UI tests. A one-time setup starts a BackendStub on port 40006 from a
 * seed file, plus a daemon thread that every 50 ms answers each open JOptionPane with YES and
 * records its message in pesan. Each test starts with an empty pesan and ends with every window
 * disposed and LoginCalraNix.unlockFile called. Static helpers read private fields by reflection,
 * run work on the event thread, poll conditions for up to ten seconds, and drive the application
 * from LoginCalraNix.main to the deposit window.
 */
package calranix;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import backend.BackendStub;

// dasar uji: backend stand-in, penutup dialog (menjawab YES) yang mencatat pesannya, dan alat bantu frame
public abstract class BantuUji {

    /**
     * Synchronized because the event thread adds messages while the test thread reads them.
     */
    static final List<String> pesan = Collections.synchronizedList(new ArrayList<String>());
    private static boolean siap = false;

    @BeforeClass
    public static synchronized void siapkan() throws Exception {
        if (siap) {
            return;
        }
        siap = true;
        // The seed path is relative to the working directory the tests run in.
        BackendStub.start(40006, new File("../stubs/seed.txt"));
        Thread penutup = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(50);
                        // Queued onto the event thread because Swing components may only be
                        // touched there.
                        EventQueue.invokeLater(new Runnable() {
                            public void run() {
                                tutupDialog();
                            }
                        });
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop; as a daemon the thread never keeps the JVM
                        // alive.
                        return;
                    }
                }
            }
        });
        penutup.setDaemon(true);
        penutup.start();
    }

    private static void tutupDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                JOptionPane p = cari(((JDialog) w).getContentPane(), JOptionPane.class);
                if (p != null) {
                    // Records the message and then sets the value, which closes the dialog and
                    // makes a confirm dialog return YES.
                    pesan.add(String.valueOf(p.getMessage()).trim());
                    p.setValue(JOptionPane.YES_OPTION);
                }
            }
        }
    }

    @Before
    public void kosongkanPesan() {
        pesan.clear();
    }

    @After
    public void tutupSemua() throws Exception {
        diEdt(new Runnable() {
            public void run() {
                for (Window w : Window.getWindows()) {
                    // Runs via invokeAndWait, so all windows are gone before unlockFile is called.
                    w.dispose();
                }
            }
        });
        LoginCalraNix.unlockFile();
    }

    /**
     * Depth-first search in component order; returns the first match or null.
     */
    static <T extends Component> T cari(Container c, Class<T> jenis) {
        for (Component k : c.getComponents()) {
            if (jenis.isInstance(k)) {
                return jenis.cast(k);
            }
            if (k instanceof Container) {
                T hasil = cari((Container) k, jenis);
                if (hasil != null) {
                    return hasil;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T ambil(Object obj, String nama) throws Exception {
        // Looks only in the object's own runtime class, so a field declared in a superclass raises
        // NoSuchFieldException; a wrong T surfaces as ClassCastException at the caller.
        Field f = obj.getClass().getDeclaredField(nama);
        f.setAccessible(true);
        return (T) f.get(obj);
    }

    static void diEdt(Runnable r) throws Exception {
        // Blocks until r has run; calling it from the event thread itself throws an Error.
        EventQueue.invokeAndWait(r);
    }

    static void tungguSampai(Callable<Boolean> syarat) throws Exception {
        // Polls every 50 ms and fails with AssertionError after ten seconds; exceptions from the
        // condition propagate.
        long batas = System.currentTimeMillis() + 10000;
        while (!syarat.call()) {
            if (System.currentTimeMillis() > batas) {
                throw new AssertionError("waktu habis");
            }
            Thread.sleep(50);
        }
    }

    // jendela jenis itu yang sedang tampil
    static <T extends Window> T tunggu(final Class<T> jenis) throws Exception {
        // A list carries the match out of the anonymous Callable; the first showing window of that
        // type in getWindows order is returned.
        final List<T> hasil = new ArrayList<>();
        tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                for (Window w : Window.getWindows()) {
                    if (jenis.isInstance(w) && w.isShowing()) {
                        hasil.add(jenis.cast(w));
                        return true;
                    }
                }
                return false;
            }
        });
        return hasil.get(0);
    }

    static void klik(final Component c) throws Exception {
        diEdt(new Runnable() {
            public void run() {
                // AWT buttons have no doClick, so an ActionEvent carrying the label as its command
                // is dispatched; Swing buttons use doClick.
                if (c instanceof java.awt.Button) {
                    c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ((java.awt.Button) c).getLabel()));
                } else {
                    ((javax.swing.AbstractButton) c).doClick();
                }
            }
        });
    }

    static void tekan(final Component c, final int kode, final char huruf) throws Exception {
        diEdt(new Runnable() {
            public void run() {
                // Sends only a key-press event, with no typed or released event.
                c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, kode, huruf));
            }
        });
    }

    static void enter(final Component c) throws Exception {
        diEdt(new Runnable() {
            public void run() {
                long t = System.currentTimeMillis();
                c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, t, 0, KeyEvent.VK_ENTER, '\n'));
                // Pressed and typed events share a timestamp, so listeners on either one see
                // Enter.
                c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, t, 0, KeyEvent.VK_UNDEFINED, '\n'));
            }
        });
    }

    // start seperti pengguna: main, lalu tunggu SYSTEM READY
    static LoginCalraNix mulai() throws Exception {
        LoginCalraNix.main(new String[0]);
        // After main, waits for the login frame and then for its labelsystem label to read SYSTEM
        // READY.
        final LoginCalraNix login = tunggu(LoginCalraNix.class);
        tungguSampai(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((java.awt.Label) ambil(login, "labelsystem")).getText().equals("SYSTEM READY");
            }
        });
        return login;
    }

    static void isiLogin(LoginCalraNix login, String user, String pw) throws Exception {
        ((java.awt.TextField) ambil(login, "txtuserid")).setText(user);
        ((javax.swing.JPasswordField) ambil(login, "jtxtpswd")).setText(pw);
        klik((Component) ambil(login, "buttonok"));
    }

    static menudepositoutlet bukaDeposit() throws Exception {
        // Fixed credentials that the seeded backend must accept for this path to reach the menu.
        isiLogin(mulai(), "loket1", "rahasia1");
        klik((Component) ambil(tunggu(menu.class), "jButtonDeposit"));
        return tunggu(menudepositoutlet.class);
    }
}
