/*
 * A Swing window for recording deposits to an outlet's balance, backed by HTTP calls to a host
 * read from LoginCalraNix. The operator types a deposit code and presses Enter. One request then
 * fills the read-only agent fields, and a second lists that code's transactions for the form's
 * date in the table. The operator then fills in the amount, bank and note, and a save request
 * sends all form fields as one encoded payload. A success reply clears the form. A swing Timer
 * keeps the clock field current. The shared table model, the last request strings and the last
 * parsed Data_BK array are instance fields that each request method overwrites.
 */
package calranix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.RenderingKanan;
import util.RenderingTengah;
import util.StringXORer;

/**
 * The frame is opened from elsewhere in the program or from main below. Closing it, or leaving
 * through the Keluar button, disposes it, which fires windowClosed and stops the clock timer.
 */
public class menudepositoutlet extends javax.swing.JFrame {

    /**
     * Screen size read once at construction and used only to centre the frame. On a 1366x768
     * screen a packed 900x600 frame lands at (683-450, 384-300) = (233, 84).
     */
    private Dimension UM = Toolkit.getDefaultToolkit().getScreenSize();
    /**
     * One model shared by tabel(), cleanTable() and the transaction loaders, which append rows to
     * it. Overriding isCellEditable to return false for every cell keeps a double-click from
     * opening an editor on server data.
     */
    private DefaultTableModel tabelcd = 
            new DefaultTableModel(){
    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }};
    /**
     * Right-aligned renderer, installed by tabel() on the DEBET and KREDIT columns so the dotted
     * amounts line up.
     */
    public TableCellRenderer kanan = new RenderingKanan();
    public TableCellRenderer tengah = new RenderingTengah();
    Date tglsekarang = new Date();
    /**
     * Pattern yyyyMMdd gives eight digits, year then month then day. The save and transaction
     * requests send the date in this form.
     */
    private SimpleDateFormat smpdtfmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Computed once when the frame is built. The timer refreshes only the clock, so a window left
     * open past midnight keeps sending the earlier date.
     */
    private String tanggal = smpdtfmt.format(tglsekarang);
    /**
     * Overwritten by every request method: isiXMLR holds the last encoded (or plain) payload and
     * strURL the last URL built. No method reads a value left by another call.
     */
    private String isiXMLR, strURL;
    private String TAG_SUKSES = "sukses";
    /**
     * Holds the Data_BK array from the most recent successful reply of any lookup. Each loader
     * reassigns it before iterating, so stale contents are never iterated.
     */
    private JSONArray Data_BK = null;
    private String TAG_kdagent = "kdagent";
    private String TAG_nominal = "nominal";
    private String TAG_nostruk = "nostruk";
    private String TAG_refuseriduserid = "refuseriduserid";
    private String TAG_refuseridkdpengelola = "refuseridkdpengelola";
    private String TAG_refuseridnama = "refuseridnama";
    /**
     * Query string used only by the unencoded lookups cekdepo() and cektransaksi(), as name=value
     * pairs joined with &.
     */
    private String isiXMLRcekdepooutlet;
    private String TAG_noref = "noref";
    private String kdpengelola;
    /**
     * Form body that strdepooutlet() writes to the connection's output stream.
     */
    private String isiXMLdepoloket, TAG_n = "n";
    private String TAG_tgl_trx = "tgl_trx";
    private String TAG_jam = "jam";
    private String TAG_debet = "debet";
    private String TAG_kredit = "kredit";
    private String TAG_kdbank = "kdbank";
    private String TAG_ket = "ket";
    private String TAG_userid = "userid";
    private String respcode, respmsg;
    public static String transref;
    /**
     * Replaced at the start of every encoded request by LoginCalraNix.bacasetsapikey, so the
     * initial value is never sent.
     */
    private String XAPIKEY = "123456";
    /**
     * Encoded form of XAPIKEY that goes out as the x-api-key request header. It is recomputed on
     * each request from the first twelve characters of the login password.
     */
    private String XAPIKEYMODIF = "";

    /**
     * initComponents must run first because every later step touches the components it creates.
     * setLocation then uses the size that pack() has just settled.
     */
    public menudepositoutlet() {
        initComponents();
        // Half the screen minus half the frame on each axis centres the window. See the worked
        // numbers on the UM field.
        setLocation(UM.width/2-getWidth()/2,UM.height/2-getHeight()/2);
        // A plain file path is resolved against the process working directory, not the classpath.
        // This differs from the button icons, which are loaded with getResource.
        ImageIcon ico = new ImageIcon("../smtapospay/IconMLOARA.png");
        setIconImage(ico.getImage());
        // Focus starts on the deposit code, the first step of the Enter-driven chain. Kredit is
        // preselected, so a save without touching the radios sends "Kredit".
        txtkddeposit.requestFocus();
        jRadioButtonKredit.setSelected(true);
        txttgl.setText(tanggal);
        // Starts the one-second clock. The save request reads txtjam, so the time sent is whatever
        // the last tick wrote.
        setJam();
        // Replaces the empty placeholder model from initComponents with tabelcd and adds its nine
        // columns. This must run exactly once, because a second call would append another nine
        // columns.
        tabel();
    }

    /**
     * Builds the clock. The listener runs on the event dispatch thread every 1000 ms and writes
     * the current time to txtjam as HH:mm:ss.
     */
    public final void setJam(){
        ActionListener taskPerformer = new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                String nol_jam = "";
                String nol_menit = "";
                String nol_detik = "";
                
                // membuat Object Date
                Date dateTime = new Date();
                // mengambil nilai JAM, MENIT, dan DETIK Sekarang
                int nilai_jam = dateTime.getHours();
                int nilai_menit = dateTime.getMinutes();
                int nilai_detik = dateTime.getSeconds();
 
                // jika nilai JAM, MENIT, dan DETIK lebih kecil dari 10
                // maka kita buat angka 0 didepannya 
                // misal 9 jadi 09
                if (nilai_jam <= 9) nol_jam= "0";
                if (nilai_menit <= 9) nol_menit= "0";
                if (nilai_detik <= 9) nol_detik= "0";
   
                // membuat Jam, menit dan detik
                String jam = nol_jam + Integer.toString(nilai_jam);
                String menit = nol_menit + Integer.toString(nilai_menit);
                String detik = nol_detik + Integer.toString(nilai_detik);

                // The colons are stripped again by strdepooutlethttp, so the server receives six
                // digits such as 093015.
                txtjam.setText(jam + ":" + menit + ":" + detik);
            }
        };
        // timer, berhenti saat layar ditutup
        final Timer timerJam = new Timer(1000, taskPerformer);
        // Stops the timer once the frame is disposed. Without this, the timer would keep firing
        // and keep a reference to the closed frame.
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                timerJam.stop();
            }
        });
        // The Timer's initial delay defaults to its 1000 ms period, so txtjam stays empty for
        // about the first second after the window opens.
        timerJam.start();
    }

    /**
     * Builds the components, wires their listeners and arranges them with GroupLayout. No server
     * data is loaded here; the constructor and the key handlers do that later.
     */
    private void initComponents() {

        btnJenisTrx = new ButtonGroup();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        txtuserid = new JTextField();
        txtsaldoakhir = new JTextField();
        jLabel9 = new JLabel();
        txtsaldopanjar = new JTextField();
        jLabel10 = new JLabel();
        txtnama = new JTextField();
        jLabel11 = new JLabel();
        jRadioButtonKredit = new JRadioButton();
        jRadioButtonDebet = new JRadioButton();
        jLabel7 = new JLabel();
        txtjumlahdeposit = new JTextField();
        jLabel8 = new JLabel();
        jLabel12 = new JLabel();
        txtketerangan = new JTextField();
        txtkddeposit = new JTextField();
        jLabel14 = new JLabel();
        txtkdagen = new JTextField();
        jLabel15 = new JLabel();
        txtkdpengelola = new JTextField();
        jLabel16 = new JLabel();
        txtref = new JTextField();
        jLabel17 = new JLabel();
        jComboBoxNamaBank = new JComboBox<>();
        jComboBoxStatustrx = new JComboBox<>();
        jLabel13 = new JLabel();
        txtmitra = new JTextField();
        txttgl = new JTextField();
        jLabel18 = new JLabel();
        txtnostruk = new JTextField();
        jLabel19 = new JLabel();
        txtjam = new JTextField();
        jPanel3 = new JPanel();
        jButton1 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jPanel4 = new JPanel();
        jScrollPane1 = new JScrollPane();
        TableDepositOutlet = new JTable();

        // DISPOSE_ON_CLOSE makes the window-close button fire windowClosed, which the clock
        // listener in setJam depends on to stop its timer.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("DEPOSIT OUTLET");

        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        jLabel2.setText("Tgl Deposit");

        jLabel3.setText("Kd Deposit");

        jLabel4.setText("Id Loket");

        jLabel5.setText("Nama");

        jLabel6.setText("Saldo Akhir");

        // Fields with the pale yellow background are not editable. They are filled only by the
        // server lookups and emptied by hapuslayar.
        txtuserid.setEditable(false);
        txtuserid.setBackground(new Color(255, 255, 204));
        txtuserid.setFont(new Font("Tahoma", 1, 12));

        txtsaldoakhir.setEditable(false);
        txtsaldoakhir.setBackground(new Color(255, 255, 204));
        txtsaldoakhir.setFont(new Font("Tahoma", 1, 12));

        jLabel9.setText("Saldo Panjar");

        txtsaldopanjar.setEditable(false);
        txtsaldopanjar.setBackground(new Color(255, 255, 204));
        txtsaldopanjar.setFont(new Font("Tahoma", 1, 12));

        jLabel10.setFont(new Font("Tahoma", 1, 11));
        jLabel10.setText("[ E N T E R ]");

        txtnama.setEditable(false);
        txtnama.setBackground(new Color(255, 255, 204));
        txtnama.setFont(new Font("Tahoma", 1, 12));

        jLabel11.setText("Jenis Transaksi");

        btnJenisTrx.add(jRadioButtonKredit);
        jRadioButtonKredit.setText("Kredit");

        btnJenisTrx.add(jRadioButtonDebet);
        jRadioButtonDebet.setText("Debet");

        jLabel7.setText("Jumlah Deposit");

        txtjumlahdeposit.setFont(new Font("Tahoma", 1, 12));
        txtjumlahdeposit.setHorizontalAlignment(JTextField.RIGHT);
        // Enter here reformats the amount with dot grouping and then moves focus to the bank list.
        txtjumlahdeposit.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtjumlahdepositKeyPressed(evt);
            }
        });

        jLabel8.setText("Nama Bank");

        jLabel12.setText("Keterangan");

        txtketerangan.setFont(new Font("Tahoma", 1, 12));
        txtketerangan.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtketeranganKeyPressed(evt);
            }
        });

        txtkddeposit.setFont(new Font("Tahoma", 1, 12));
        // keyTyped is used instead of keyPressed because it delivers the typed character, which
        // the handler filters to digits.
        txtkddeposit.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                txtkddepositKeyTyped(evt);
            }
        });

        jLabel14.setText("KdAgen");

        txtkdagen.setEditable(false);
        txtkdagen.setBackground(new Color(255, 255, 204));
        txtkdagen.setFont(new Font("Tahoma", 1, 12));

        jLabel15.setText("Pengelola");

        txtkdpengelola.setEditable(false);
        txtkdpengelola.setBackground(new Color(255, 255, 204));
        txtkdpengelola.setFont(new Font("Tahoma", 1, 12));

        jLabel16.setText("No Reff");

        txtref.setEditable(false);
        txtref.setBackground(new Color(255, 255, 204));
        txtref.setFont(new Font("Tahoma", 1, 12));

        jLabel17.setText("Status Transaksi");

        jComboBoxNamaBank.setFont(new Font("Tahoma", 1, 12));
        // The selected entry's display text is sent as is in the save payload. Renaming an entry
        // therefore changes what the server receives.
        jComboBoxNamaBank.setModel(new DefaultComboBoxModel<>(new String[] {"Bank BCA", "Bank BRI", "Bank Mandiri", "POS VA", "POS GIRO", "Bank BTN", "Bank BPD BALI", "Bank Jatim", "Lain Lain" }));
        jComboBoxNamaBank.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jComboBoxNamaBankKeyPressed(evt);
            }
        });

        jComboBoxStatustrx.setFont(new Font("Tahoma", 1, 12));
        // DEPOSIT or PANJAR. The selected text becomes the status field of the save payload.
        jComboBoxStatustrx.setModel(new DefaultComboBoxModel<>(new String[] {"DEPOSIT", "PANJAR" }));

        jLabel13.setText("Mitra");

        txtmitra.setEditable(false);
        txtmitra.setBackground(new Color(255, 255, 204));
        txtmitra.setFont(new Font("Tahoma", 1, 12));

        jLabel18.setText("Nomor Struk");

        txtnostruk.setEditable(false);
        txtnostruk.setBackground(new Color(255, 255, 204));
        // The receipt number field is read-only and filled by the deposit lookup; its action
        // handler does nothing.
        txtnostruk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtnostrukActionPerformed(evt);
            }
        });

        jLabel19.setText("Jam");

        // Top form panel: date, clock and receipt on the first row, then the deposit code, agent
        // ids, name, balances, reference, transaction type and status, amount and bank, and note.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel7)
                            .addComponent(jLabel12))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(txtjumlahdeposit, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtketerangan, GroupLayout.PREFERRED_SIZE, 547, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jLabel16)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel2)
                                .addComponent(jLabel3)
                                .addComponent(jLabel4)
                                .addComponent(jLabel5)
                                .addComponent(jLabel6))
                            .addGap(35, 35, 35)
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(txtnama, GroupLayout.Alignment.TRAILING)
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(txtref, GroupLayout.Alignment.LEADING)
                                        .addComponent(txtsaldoakhir))
                                    .addGap(18, 18, 18)
                                    .addComponent(jLabel9)
                                    .addGap(18, 18, 18)
                                    .addComponent(txtsaldopanjar, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addComponent(txtkddeposit, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jLabel10)
                                    .addGap(0, 0, Short.MAX_VALUE))
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addGroup(jPanel2Layout.createSequentialGroup()
                                            .addComponent(txttgl, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                            .addGap(40, 40, 40)
                                            .addComponent(jLabel19)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(txtjam, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                            .addGap(65, 65, 65)
                                            .addComponent(jLabel18)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                            .addComponent(txtnostruk))
                                        .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                            .addComponent(txtuserid, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(jLabel14)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                            .addComponent(txtkdagen, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                                            .addGap(18, 18, 18)
                                            .addComponent(jLabel15)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(txtkdpengelola, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                                            .addGap(11, 11, 11)
                                            .addComponent(jLabel13)))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(txtmitra, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))))
                        .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                            .addComponent(jLabel11)
                            .addGap(18, 18, 18)
                            .addComponent(jRadioButtonKredit)
                            .addGap(18, 18, 18)
                            .addComponent(jRadioButtonDebet)
                            .addGap(128, 128, 128)
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel17)
                                .addComponent(jLabel8))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jComboBoxStatustrx, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jComboBoxNamaBank, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
                            .addGap(0, 157, Short.MAX_VALUE))))
                .addGap(12, 12, 12))
        );
        // Vertical layout matching the rows above. Each row is baseline-aligned so labels and
        // fields share a text line.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(txttgl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel18)
                        .addComponent(txtnostruk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel19)
                        .addComponent(txtjam, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(txtkddeposit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel10)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(txtuserid, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14)
                    .addComponent(txtkdagen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15)
                    .addComponent(txtkdpengelola, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel13)
                    .addComponent(txtmitra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(txtnama, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(txtsaldoakhir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9)
                    .addComponent(txtsaldopanjar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel16)
                    .addComponent(txtref, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel11)
                    .addComponent(jRadioButtonKredit)
                    .addComponent(jRadioButtonDebet)
                    .addComponent(jLabel17)
                    .addComponent(jComboBoxStatustrx, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(txtjumlahdeposit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(jComboBoxNamaBank, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel12)
                    .addComponent(txtketerangan, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(38, Short.MAX_VALUE))
        );

        // Button panel to the right of the form: save, clear screen and exit, stacked vertically.
        jPanel3.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        jButton1.setIcon(new ImageIcon(getClass().getResource("/gambar/gambar8.jpg")));
        // Alt+S triggers save, Alt+U clears the screen and Alt+K exits, following the mnemonics
        // below.
        jButton1.setMnemonic('s');
        jButton1.setText("Simpan Data");
        jButton1.setToolTipText("Simpan");
        jButton1.setOpaque(false);
        // A mouse click and an Enter press on this button both reach the same confirm-and-save
        // sequence, through the handlers further down.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jButton1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jButton1KeyPressed(evt);
            }
        });

        jButton3.setIcon(new ImageIcon(getClass().getResource("/gambar/gambar9.jpg")));
        jButton3.setMnemonic('u');
        jButton3.setText("Hapus Layar");
        jButton3.setToolTipText("Hapus");
        jButton3.setOpaque(false);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setIcon(new ImageIcon(getClass().getResource("/gambar/gambar6.jpg")));
        jButton4.setMnemonic('k');
        jButton4.setText("Keluar");
        jButton4.setToolTipText("Keluar");
        jButton4.setOpaque(false);
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1)
                .addGap(18, 18, 18)
                .addComponent(jButton3)
                .addGap(18, 18, 18)
                .addComponent(jButton4)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        TableDepositOutlet.setFont(new Font("Tahoma", 1, 12));
        // This placeholder model has no columns. tabel() later swaps in tabelcd, so columns set up
        // here would be lost.
        TableDepositOutlet.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        TableDepositOutlet.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TableDepositOutletMouseClicked(evt);
            }
        });
        // The table sits inside a scroll pane so a long transaction list scrolls instead of
        // growing the window.
        jScrollPane1.setViewportView(TableDepositOutlet);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Bottom panel: the scrolling transaction table, with a preferred height of 220 that can
        // stretch.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Outer panel: the form and the button panel side by side, with the table panel underneath
        // spanning both.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the frame from the layouts' preferred sizes; the constructor's centring needs this
        // size.
        pack();
    }

    /**
     * Opens a new main menu frame and then disposes this one. The dispose fires windowClosed,
     * which stops the clock.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
        menu menuBaru = new menu();
        menuBaru.setVisible(true);
        dispose();
    }

    /**
     * Runs for every typed character in the deposit code. It keeps the field numeric, and on Enter
     * it loads the agent details and the day's transactions.
     */
    private void txtkddepositKeyTyped(KeyEvent evt) {
        char karakter = evt.getKeyChar();
        // Any character that is not a digit, other than backspace, is consumed so it never reaches
        // the field. Enter is also consumed here, but the check below still sees it.
        if (!Character.isDigit(karakter)) {
            if (karakter != KeyEvent.VK_BACK_SPACE) {
                evt.consume();
            }
        }
        // An empty code stops here with a dialog, so no request is built with an empty agent code.
        if (karakter == KeyEvent.VK_ENTER) {
            if ("".equals(txtkddeposit.getText())) {
                JOptionPane.showMessageDialog(null, "Kode DEPOSIT tidak boleh kosong",
                        "Warning", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The agent lookup runs before the transaction list. Each starts by clearing the
            // table, and each catches its own failures and shows them, so one failing does not
            // stop the other from running.
            try {
                cekdepohttp();
            } catch (IOException ex) {
                Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, ex);
            } catch (JSONException ex) {
                Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                cektransaksihttp();
            } catch (IOException ex) {
                Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, ex);
            } catch (JSONException ex) {
                Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Focus moves on to the amount even when a lookup failed; the failure has already been
            // shown in a dialog.
            txtjumlahdeposit.requestFocus();
        }
    }

    /**
     * Clicks on table rows have no effect; the table is for display only.
     */
    private void TableDepositOutletMouseClicked(MouseEvent evt) {
    }

    private void txtnostrukActionPerformed(ActionEvent evt) {
    }

    /**
     * Clears every form field and the table. hapuslayar already empties the table, so the second
     * cleanTable call finds zero rows.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        hapuslayar();
        cleanTable();
    }

    /**
     * The deposit code is the only field checked before confirming; the amount is checked inside
     * strdepooutlethttp.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        if (txtkddeposit.getText().equals("")) {
            JOptionPane.showMessageDialog(null, "CEK KODE DEPOSIT TIDAK BOLEH KOSONG", "Warning",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Any answer other than Yes, including closing the dialog, leaves the form untouched and
        // sends nothing.
        int selectedOption = JOptionPane.showConfirmDialog(null,
                "Apakah anda akan menyimpan / mengUpdate?", "SIMPAN/UPDATE", JOptionPane.YES_NO_OPTION);
        if (selectedOption == JOptionPane.YES_OPTION) {
            try {
                strdepooutlethttp();
            } catch (IOException ex) {
                Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, ex);
            } catch (JSONException ex) {
                Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * On Enter, dots are removed and the number is regrouped, so pressing Enter again on an
     * already formatted value keeps it the same. If parsing fails, a dialog appears and focus
     * stays in the field.
     */
    private void txtjumlahdepositKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                // Typing 1500000 gives "1.500.000", and "1.500.000" is stripped back to 1500000
                // and gives the same result. Empty text or text with letters or a comma makes
                // Double.valueOf throw NumberFormatException, which the catch turns into the
                // warning.
                txtjumlahdeposit.setText(CustomFormat(txtjumlahdeposit.getText().replace(".", "")));
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(rootPane, "Jumlah Deposit harus angka", "Warning",
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            jComboBoxNamaBank.requestFocus();
        }
    }

    /**
     * Enter in the note moves focus to the save button, the last step of the keyboard chain.
     */
    private void txtketeranganKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jButton1.requestFocus();
        }
    }

    /**
     * Keyboard path to the same save logic as the button click. Only Enter is acted on.
     */
    private void jButton1KeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() != KeyEvent.VK_ENTER) {
            return;
        }
        // Consuming the Enter press keeps any other key handling for the button from acting on the
        // same press after the dialogs below.
        evt.consume();
        if (txtkddeposit.getText().equals("")) {
            JOptionPane.showMessageDialog(null, "CEK KODE DEPOSIT TIDAK BOLEH KOSONG", "Warning",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        int selectedOption = JOptionPane.showConfirmDialog(null,
                "Apakah anda akan menyimpan / mengUpdate?", "SIMPAN/UPDATE", JOptionPane.YES_NO_OPTION);
        if (selectedOption == JOptionPane.YES_OPTION) {
            try {
                strdepooutlethttp();
            } catch (IOException ex) {
                Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, ex);
            } catch (JSONException ex) {
                Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Enter on the bank list moves focus to the note field.
     */
    private void jComboBoxNamaBankKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtketerangan.requestFocus();
        }
    }

    /**
     * Standalone entry point. It picks the Nimbus look and feel when installed, otherwise keeps
     * the default, and logs any failure to apply it.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The frame is created and shown on the event dispatch thread, where all Swing work
        // belongs.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new menudepositoutlet().setVisible(true);
            }
        });
    }
    
    /**
     * Parses the text as a double and formats it with no decimals and German symbols, whose
     * grouping separator is a dot. So "250000" becomes "250.000" and "-2500" becomes "-2.500". A
     * fraction is rounded half-even, so "1234.6" becomes "1.235". Text that does not parse throws
     * NumberFormatException to the caller.
     */
    public String CustomFormat(String Rp) {
        Double money = Double.valueOf(Rp);
        String strFormat = "#,###";
        // Locale.GERMAN supplies only the separator symbols. The #,### pattern fixes grouping
        // every three digits and drops decimals.
        DecimalFormat df = new DecimalFormat(strFormat, new DecimalFormatSymbols(Locale.GERMAN));
        return df.format(money);
    }

    /**
     * Formats the value with the default locale's currency pattern, but with an empty currency
     * symbol, a comma as the decimal separator and a dot for grouping. For a locale whose currency
     * pattern has two decimals, "1500" becomes "1.500,00". Unparseable text throws
     * NumberFormatException.
     */
    public String CustomFormatMinor2(String Rp) {
        Double harga = Double.valueOf(Rp);
        // Casting to DecimalFormat relies on getCurrencyInstance returning a DecimalFormat for the
        // default locale.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setCurrencySymbol("");
        dfs.setMonetaryDecimalSeparator(',');
        dfs.setGroupingSeparator('.');
        df.setDecimalFormatSymbols(dfs);
        return df.format(harga);
    }
    
    /**
     * Empties every server-filled and typed field and the table. The date, clock, radio buttons
     * and combo boxes keep their values, so the next entry reuses them.
     */
    private void hapuslayar() {
        txtkdagen.setText("");
        txtkddeposit.setText("");
        txtnostruk.setText("");
        txtuserid.setText("");
        txtkdpengelola.setText("");
        txtmitra.setText("");
        txtnama.setText("");
        txtsaldoakhir.setText("");
        txtsaldopanjar.setText("");
        txtref.setText("");
        txtjumlahdeposit.setText("");
        txtketerangan.setText("");
        cleanTable();
    }
    
    /**
     * Looks up the deposit code. It encodes the code and the logged-in user, calls listcekdepo,
     * and on sukses 1 copies the agent details from Data_BK into the read-only fields. Every
     * error, including HTTP, JSON and string index failures, is caught, logged and shown in a
     * dialog. Only closing the reader can throw out of this method.
     */
    private void cekdepohttp() throws IOException, JSONException {
        cleanTable();
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            // The header value is rebuilt on each call from the current login settings rather than
            // cached.
            XAPIKEY = LoginCalraNix.bacasetsapikey;
            StringXORer xtr2 = new StringXORer();
            // The encoding key is the first twelve characters of the login password. A shorter
            // password makes substring throw, which the Throwable catch reports in a dialog.
            XAPIKEYMODIF = xtr2.encode(XAPIKEY,LoginCalraNix.pasword.substring(0,12));
            String kdagen = txtkddeposit.getText();
            // Payload fields are joined with ~: the deposit code, then the logged-in user.
            String isiXMLnya = kdagen + "~" + LoginCalraNix.userLogin;
            StringXORer xtr3 = new StringXORer();
            // The payload is encoded with the full password as key, and each / in the result is
            // replaced by \ before it goes into the URL.
            isiXMLR=xtr3.encode(isiXMLnya,LoginCalraNix.pasword).replace("/", "\\");
            // The list parameter carries bar-separated parts: the operation name, the encoded
            // payload, the activation code, the user and the device id.
            strURL="http://" + LoginCalraNix.bacasetHost + "/gopaySMTA/listcekdepo?list=cekdepo|" + isiXMLR + " |" +
                    LoginCalraNix.kodeaktivasi+"|"+LoginCalraNix.userLogin+"|"+LoginCalraNix.deviceid;
            System.out.println(isiXMLR);
            // Every space in the URL, including spaces inside the list parts, is replaced with %20
            // before the URL is built.
            URL jSonString = new URL(strURL.replace(" ", "%20"));
            URLConnection conn = jSonString.openConnection();
            // Content-type is set as a request header, but this GET sends no body.
            conn.setRequestProperty("x-api-key",XAPIKEYMODIF);
            conn.setRequestProperty("Content-type", "application/json");
            // Reads wait at most 60 s before a SocketTimeoutException, which the catch below
            // reports. The connect timeout is not set here.
            conn.setReadTimeout(60000);   
            // getInputStream performs the request. An HTTP error status surfaces here as an
            // IOException.
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
                System.out.println(line);
                String jsonhitung = sb.toString();
                // The text read so far is parsed as one JSON object after each line, and it must
                // carry an integer sukses. A missing key throws JSONException and ends up in the
                // catch.
                JSONObject jObj1 = new JSONObject(jsonhitung);
                int sukses = jObj1.getInt(TAG_SUKSES);
                if (sukses == 1) {
                    // Only a sukses of exactly 1 is handled. With any other value the text fields
                    // keep what they held before, because this method clears only the table.
                    Data_BK = jObj1.getJSONArray("Data_BK");
                
                    // Every entry overwrites the same fields, so with several entries the last one
                    // is what stays on screen. An entry missing any of the seven keys throws
                    // JSONException.
                    for (int i = 0; i < Data_BK.length(); i++) {
                        JSONObject cekdep = Data_BK.getJSONObject(i);
                        String kdagent_cek = cekdep.getString(TAG_kdagent);
                        String nominal_cek = cekdep.getString(TAG_nominal);
                        String nostruk_cek = cekdep.getString(TAG_nostruk);
                        String noref_cek = cekdep.getString(TAG_noref);
                        String refuseriduserid = cekdep.getString(TAG_refuseriduserid);
                        String refuseridkdpengelola_cek = cekdep.getString(TAG_refuseridkdpengelola);
                        String refuseridnama_cek = cekdep.getString(TAG_refuseridnama);
                        txtkdagen.setText(kdagent_cek);
                        txtkdpengelola.setText(refuseridkdpengelola_cek);
                        txtnama.setText(refuseridnama_cek);
                        txtref.setText(noref_cek);
                        // The nominal is regrouped for display, so "250000" shows as "250.000". A
                        // non-numeric nominal throws NumberFormatException, which is caught below.
                        txtsaldoakhir.setText(CustomFormat(nominal_cek));
                        txtnostruk.setText(nostruk_cek);
                    }
                }
            }
        } catch (Throwable t) {
            // Logged with the full stack trace, and the exception text is added to the dialog
            // message for the operator.
            Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, t);
            JOptionPane.showMessageDialog(jPanel1, "Data Agen gagal dibaca : " + t, "Warning", JOptionPane.INFORMATION_MESSAGE);
        } finally {
            // The reader is closed only if the connection got as far as opening it. An IOException
            // from close leaves this method through its throws clause.
            if (reader != null) {
                reader.close();
            }
        }
    }
    
    /**
     * Lists the deposit code's transactions for the date in txttgl. It calls listcektransaksi and
     * appends one numbered row per Data_BK entry to tabelcd. Errors are caught and shown the same
     * way as in cekdepohttp.
     */
    private void cektransaksihttp() throws IOException, JSONException {
        cleanTable();
        BufferedReader reader = null;
        StringBuilder sbcektrx = new StringBuilder();
        try {
            XAPIKEY = LoginCalraNix.bacasetsapikey;
            StringXORer xtr2 = new StringXORer();
            XAPIKEYMODIF = xtr2.encode(XAPIKEY,LoginCalraNix.pasword.substring(0,12));
            String kdagen = txtkddeposit.getText();
            String tgltrx = txttgl.getText();
            // Four ~-joined fields: deposit code, transaction date (yyyyMMdd), user and device id.
            String isiXMLnya = kdagen + "~" + tgltrx + "~" + LoginCalraNix.userLogin + "~" + LoginCalraNix.deviceid;
            StringXORer xtr3 = new StringXORer();
            isiXMLR=xtr3.encode(isiXMLnya,LoginCalraNix.pasword).replace("/", "\\");
            // Unlike the agent lookup, no blank follows the encoded payload here, so no %20 comes
            // after it.
            strURL="http://" + LoginCalraNix.bacasetHost + "/gopaySMTA/listcektransaksi?list=cektransaksi|" + isiXMLR + "|" +
                    LoginCalraNix.kodeaktivasi+"|"+LoginCalraNix.userLogin+"|"+LoginCalraNix.deviceid;
            System.out.println(isiXMLR);
            URL jSonString = new URL(strURL.replace(" ", "%20"));
            URLConnection conn = jSonString.openConnection();
            conn.setRequestProperty("x-api-key",XAPIKEYMODIF);
            conn.setRequestProperty("Content-type", "application/json");
            conn.setReadTimeout(60000);   
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            // Running row number shown in the NOMOR column, starting at 1 for the first entry.
            int l=0;
            while ((line = reader.readLine()) != null) {
                sbcektrx.append(line + "\n");
                System.out.println(line);
                String jsonhtrx = sbcektrx.toString();
                JSONObject jObj102 = new JSONObject(jsonhtrx);
                int sukses = jObj102.getInt(TAG_SUKSES);
                if (sukses == 1) {
                    Data_BK = jObj102.getJSONArray("Data_BK");
                
                    for (int i = 0; i < Data_BK.length(); i++) {
                        // Incrementing before the row is built makes the first row number 1.
                        l++;
                        JSONObject cektrx = Data_BK.getJSONObject(i);
                        String tgl_trx_cek = cektrx.getString(TAG_tgl_trx);
                        String jam_cek = cektrx.getString(TAG_jam);
                        String debet_cek = cektrx.getString(TAG_debet);
                        String kredit_cek = cektrx.getString(TAG_kredit);
                        String kdbank_cek = cektrx.getString(TAG_kdbank);
                        String ket_cek = cektrx.getString(TAG_ket);
                        String ket_kdagent = cektrx.getString(TAG_kdagent);
                        String ket_userid = cektrx.getString(TAG_userid);
                        // The nine values follow the column order that tabel() sets up: number,
                        // date, time, debit, credit, bank, note, agent code, user id. A debit or
                        // credit that does not parse throws, and rows added before it stay in the
                        // table.
                        Object[] n = new Object[]{l,tgl_trx_cek,jam_cek,CustomFormat(debet_cek), 
                            CustomFormat(kredit_cek), kdbank_cek, ket_cek, ket_kdagent, ket_userid};
                        tabelcd.addRow(n); 
                    }
                }
            }
        } catch (Throwable t) {
            Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, t);
            // Same message text as the agent lookup, with the exception appended.
            JOptionPane.showMessageDialog(jPanel1, "Data Agen gagal dibaca : " + t, "Warning", JOptionPane.INFORMATION_MESSAGE);
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }
    
    /**
     * Sends the deposit. It checks for an amount, gathers every form field into one ~-joined
     * payload, encodes it, and calls liststrdepo. On sukses 1 the screen is cleared for the next
     * entry; otherwise an error dialog is shown.
     */
    private void strdepooutlethttp() throws IOException, JSONException {
        // An empty amount is the only case rejected here. Other text is not parsed again, so any
        // amount that was never reformatted with Enter is sent as typed, minus its dots.
        if("".equals(txtjumlahdeposit.getText())) {
            JOptionPane.showMessageDialog(rootPane, "Jumlah Deposit tidak boleh kosong", "Warning",
                    JOptionPane.ERROR_MESSAGE);
            txtjumlahdeposit.setText("");
            return;
        }
        String kdagen = txtkddeposit.getText();
        String kdlola = txtkdpengelola.getText();
        // Dots from the display grouping are removed, so "1.500.000" is sent as 1500000.
        String setordepo = txtjumlahdeposit.getText().replace(".", "");
        String jtr = "";
        // The type sent is the radio button's label text: "Kredit" or "Debet".
        if (jRadioButtonKredit.isSelected()) {
            jtr = jRadioButtonKredit.getText();
        } else {
            jtr = jRadioButtonDebet.getText();
        }
        String refsetor = txtref.getText();
        String strx = (String) jComboBoxStatustrx.getSelectedItem();
        String nmbank = (String) jComboBoxNamaBank.getSelectedItem();
        String keter = txtketerangan.getText();
        String tgltrx = txttgl.getText();
        // Colons are stripped, so "09:30:15" goes out as 093015.
        String jtrx = txtjam.getText().replace(":", "");
        try {
            XAPIKEY = LoginCalraNix.bacasetsapikey;
            StringXORer xtr2 = new StringXORer();
            XAPIKEYMODIF = xtr2.encode(XAPIKEY,LoginCalraNix.pasword.substring(0,12));
            StringBuilder sbdepoloket = new StringBuilder();
            // Twelve fields in this order: deposit code, manager code, amount, type, reference,
            // status, bank, note, date, time, user and trimmed device id.
            String isiXMLnya = kdagen + "~" + kdlola + "~" + setordepo + "~" + jtr + "~" + refsetor + "~" + 
                    strx + "~" + nmbank + "~" + keter + "~" + tgltrx + "~" + jtrx + "~" + 
                    LoginCalraNix.userLogin + "~" + LoginCalraNix.deviceid.trim();
            StringXORer xtr3 = new StringXORer();
            isiXMLR=xtr3.encode(isiXMLnya,LoginCalraNix.pasword).replace("/", "\\");
            // The device id is trimmed here both in the payload and in the URL. The two lookup
            // methods send it untrimmed.
            strURL="http://" + LoginCalraNix.bacasetHost + "/gopaySMTA/liststrdepo?list=strdepo|" + isiXMLR + " |" +
                    LoginCalraNix.kodeaktivasi+"|"+LoginCalraNix.userLogin+"|"+LoginCalraNix.deviceid.trim();
            System.out.println(isiXMLR);
            URL jSonString = new URL(strURL.replace(" ", "%20"));
            URLConnection conn = jSonString.openConnection();
            conn.setRequestProperty("x-api-key",XAPIKEYMODIF);
            conn.setRequestProperty("Content-type", "application/json");
            conn.setReadTimeout(60000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line2;
            // Each line read is appended and the whole text is parsed again. Every parse whose
            // sukses is 1 triggers the success path, and every other value shows the failure
            // dialog.
            while ((line2 = reader.readLine()) != null) {
                sbdepoloket.append(line2 + "\n");
                System.out.println(line2);
                String jsonsetor = sbdepoloket.toString();
                JSONObject jObjsetor = new JSONObject(jsonsetor);
                int sukses = jObjsetor.getInt(TAG_SUKSES);
                // Success clears all fields and the table, resets the type to Kredit and returns
                // focus to the deposit code, ready for the next deposit.
                if (sukses == 1) {
                    JOptionPane.showMessageDialog(null, "SUKSES penyetoran saldo ", "INFO", JOptionPane.INFORMATION_MESSAGE);
                    // hapuslayar already empties the table, so the cleanTable call after it
                    // removes nothing.
                    hapuslayar();
                    cleanTable();
                    jRadioButtonKredit.setSelected(true);
                    txtkddeposit.requestFocus();
                } else {
                    JOptionPane.showMessageDialog(null, "TIDAK SUKSES penyetoran saldo ", "Warning", 
                        JOptionPane.ERROR_MESSAGE);
                }
            }     
            // Reached only when the whole reply was read without an exception.
            reader.close();
        } catch (Throwable t) {
            Logger.getLogger(menudepositoutlet.class.getName()).log(Level.SEVERE, null, t);
            // A failure can happen after the server has received the request, for example when the
            // reply times out. The message therefore asks the operator to check the agent's
            // transactions before saving again.
            JOptionPane.showMessageDialog(jPanel1, "Penyetoran saldo belum pasti tersimpan, cek ulang transaksi agen : " + t,
                    "Warning", JOptionPane.ERROR_MESSAGE);
        }
    }

    // Variables declaration - do not modify                     
    private ButtonGroup btnJenisTrx;
    private JButton jButton1;
    private JButton jButton3;
    private JButton jButton4;
    private JComboBox jComboBoxNamaBank;
    private JComboBox jComboBoxStatustrx;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JRadioButton jRadioButtonDebet;
    private JRadioButton jRadioButtonKredit;
    private JScrollPane jScrollPane1;
    private JTable TableDepositOutlet;
    private JTextField txtjam;
    private JTextField txtjumlahdeposit;
    private JTextField txtkdagen;
    private JTextField txtkddeposit;
    private JTextField txtkdpengelola;
    private JTextField txtketerangan;
    private JTextField txtmitra;
    private JTextField txtnama;
    private JTextField txtnostruk;
    private JTextField txtref;
    private JTextField txtsaldoakhir;
    private JTextField txtsaldopanjar;
    private JTextField txttgl;
    private JTextField txtuserid;
    // End of variables declaration                   

    private void cekdepohttp_ori() throws IOException, JSONException {
        // Variant of the agent lookup that puts the payload into the URL without encoding it. It
        // still sends the encoded header. Its catch shows a fixed "not found" message without the
        // exception or a log entry, and it leaves the reader open.
        cleanTable();
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            XAPIKEY = LoginCalraNix.bacasetsapikey;
            StringXORer xtr2 = new StringXORer();
            XAPIKEYMODIF = xtr2.encode(XAPIKEY,LoginCalraNix.pasword.substring(0,12));
            
            String kdagen = txtkddeposit.getText();
            // Plain payload: the code and the user joined with ~, placed in the URL exactly as
            // typed.
            isiXMLR = kdagen + "~" + LoginCalraNix.userLogin;
            strURL = "http://" + LoginCalraNix.bacasetHost + "/gopaySMTA/listcekdepo?list=cekdepo|" + isiXMLR + " |" +
                    LoginCalraNix.kodeaktivasi+"|"+LoginCalraNix.userLogin+"|"+LoginCalraNix.deviceid;
            System.out.println(isiXMLR);
            URL jSonString = new URL(strURL.replace(" ", "%20"));
            URLConnection conn = jSonString.openConnection();
            conn.setRequestProperty("x-api-key",XAPIKEYMODIF);
            conn.setRequestProperty("Content-type", "application/json");
            conn.setReadTimeout(60000);   
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
                System.out.println(line);
                String jsonhitung = sb.toString();
                JSONObject jObj1 = new JSONObject(jsonhitung);
                int sukses = jObj1.getInt(TAG_SUKSES);
                if (sukses == 1) {
                    Data_BK = jObj1.getJSONArray("Data_BK");
                
                    for (int i = 0; i < Data_BK.length(); i++) {
                        JSONObject cekdep = Data_BK.getJSONObject(i);
                        String kdagent_cek = cekdep.getString(TAG_kdagent);
                        String nominal_cek = cekdep.getString(TAG_nominal);
                        String nostruk_cek = cekdep.getString(TAG_nostruk);
                        String noref_cek = cekdep.getString(TAG_noref);
                        String refuseriduserid = cekdep.getString(TAG_refuseriduserid);
                        String refuseridkdpengelola_cek = cekdep.getString(TAG_refuseridkdpengelola);
                        String refuseridnama_cek = cekdep.getString(TAG_refuseridnama);
                        txtkdagen.setText(kdagent_cek);
                        txtkdpengelola.setText(refuseridkdpengelola_cek);
                        txtnama.setText(refuseridnama_cek);
                        txtref.setText(noref_cek);
                        txtsaldoakhir.setText(CustomFormat(nominal_cek));
                        txtnostruk.setText(nostruk_cek);
                    }
                }
            }
        } catch (Throwable t) {
            // Every failure, network or parsing, produces the same message.
            JOptionPane.showMessageDialog(jPanel1, "Data Agen tidak ada : ", "Warning", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    /**
     * Variant of the transaction lookup that sends the four ~-joined fields without encoding,
     * followed by a blank that becomes %20. Rows are built exactly as in cektransaksihttp.
     */
    private void cektransaksihttp_ori() throws IOException, JSONException {
        cleanTable();
        BufferedReader reader = null;
        StringBuilder sbcektrx = new StringBuilder();
        try {
            XAPIKEY = LoginCalraNix.bacasetsapikey;
            StringXORer xtr2 = new StringXORer();
            XAPIKEYMODIF = xtr2.encode(XAPIKEY,LoginCalraNix.pasword.substring(0,12));
            String kdagen = txtkddeposit.getText();
            String tgltrx = txttgl.getText();
            // Same field order as the encoded version: code, date, user and device id.
            isiXMLR = kdagen + "~" + tgltrx + "~" + LoginCalraNix.userLogin + "~" + LoginCalraNix.deviceid;
            strURL = "http://" + LoginCalraNix.bacasetHost + "/gopaySMTA/listcektransaksi?list=cektransaksi|" + isiXMLR + 
                " |"+LoginCalraNix.kodeaktivasi+"|"+LoginCalraNix.userLogin+"|"+LoginCalraNix.deviceid;
            System.out.println(isiXMLR);
            URL jSonString = new URL(strURL.replace(" ", "%20"));
            URLConnection conn = jSonString.openConnection();
            conn.setRequestProperty("x-api-key",XAPIKEYMODIF);
            conn.setRequestProperty("Content-type", "application/json");
            conn.setReadTimeout(60000);   
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            int l=0;
            while ((line = reader.readLine()) != null) {
                sbcektrx.append(line + "\n");
                System.out.println(line);
                String jsonhtrx = sbcektrx.toString();
                JSONObject jObj102 = new JSONObject(jsonhtrx);
                int sukses = jObj102.getInt(TAG_SUKSES);
                if (sukses == 1) {
                    Data_BK = jObj102.getJSONArray("Data_BK");
                
                    for (int i = 0; i < Data_BK.length(); i++) {
                        l++;
                        JSONObject cektrx = Data_BK.getJSONObject(i);
                        String tgl_trx_cek = cektrx.getString(TAG_tgl_trx);
                        String jam_cek = cektrx.getString(TAG_jam);
                        String debet_cek = cektrx.getString(TAG_debet);
                        String kredit_cek = cektrx.getString(TAG_kredit);
                        String kdbank_cek = cektrx.getString(TAG_kdbank);
                        String ket_cek = cektrx.getString(TAG_ket);
                        String ket_kdagent = cektrx.getString(TAG_kdagent);
                        String ket_userid = cektrx.getString(TAG_userid);
                        Object[] n = new Object[]{l,tgl_trx_cek,jam_cek,CustomFormat(debet_cek), 
                            CustomFormat(kredit_cek), kdbank_cek, ket_cek, ket_kdagent, ket_userid};
                        tabelcd.addRow(n); 
                    }
                }
            }
        } catch (Throwable t) {
            // As in the other variant, all failures share one message and nothing is logged.
            JOptionPane.showMessageDialog(jPanel1, "Data Agen tidak ada : ", "Warning", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    /**
     * Variant of the save that puts the twelve ~-joined fields into the URL without encoding them
     * and with an untrimmed device id. Success and failure handling of the reply is the same as in
     * strdepooutlethttp.
     */
    private void strdepooutlethttp_ori() throws IOException, JSONException {
        if ("".equals(txtjumlahdeposit.getText())) {
            JOptionPane.showMessageDialog(rootPane, "Jumlah Deposit tidak boleh kosong", "Warning",
                    JOptionPane.ERROR_MESSAGE);
            txtjumlahdeposit.setText("");
            return;
        }
        String kdagen = txtkddeposit.getText();
        String kdlola = txtkdpengelola.getText();
        String setordepo = txtjumlahdeposit.getText().replace(".", "");
        String jtr = "";
        if (jRadioButtonKredit.isSelected()) {
            jtr = jRadioButtonKredit.getText();
        } else {
            jtr = jRadioButtonDebet.getText();
        }
        String refsetor = txtref.getText();
        String strx = (String) jComboBoxStatustrx.getSelectedItem();
        String nmbank = (String) jComboBoxNamaBank.getSelectedItem();
        String keter = txtketerangan.getText();
        String tgltrx = txttgl.getText();
        String jtrx = txtjam.getText().replace(":", "");
        try {
            XAPIKEY = LoginCalraNix.bacasetsapikey;
            StringXORer xtr2 = new StringXORer();
            XAPIKEYMODIF = xtr2.encode(XAPIKEY,LoginCalraNix.pasword.substring(0,12));
            StringBuilder sbdepoloket = new StringBuilder();
            // Same twelve-field order as the encoded save: code, manager, amount, type, reference,
            // status, bank, note, date, time, user and device id.
            isiXMLR = kdagen + "~" + kdlola + "~" + setordepo + "~" + jtr + "~" + refsetor + "~" + strx + "~" +
                nmbank + "~" + keter + "~" + tgltrx + "~" + jtrx + "~" + LoginCalraNix.userLogin + "~" +
                LoginCalraNix.deviceid;
            strURL = "http://" + LoginCalraNix.bacasetHost + "/gopaySMTA/liststrdepo?list=strdepo|" + isiXMLR + " |"+
                    LoginCalraNix.kodeaktivasi+"|"+LoginCalraNix.userLogin+"|"+LoginCalraNix.deviceid;
            System.out.println(isiXMLR);
            URL jSonString = new URL(strURL.replace(" ", "%20"));
            URLConnection conn = jSonString.openConnection();
            conn.setRequestProperty("x-api-key",XAPIKEYMODIF);
            conn.setRequestProperty("Content-type", "application/json");
            conn.setReadTimeout(60000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line2;
            while ((line2 = reader.readLine()) != null) {
                sbdepoloket.append(line2 + "\n");
                System.out.println(line2);
                String jsonsetor = sbdepoloket.toString();
                JSONObject jObjsetor = new JSONObject(jsonsetor);
                int sukses = jObjsetor.getInt(TAG_SUKSES);
                if (sukses == 1) {
                    JOptionPane.showMessageDialog(null, "SUKSES penyetoran saldo ", "INFO", JOptionPane.INFORMATION_MESSAGE);
                    hapuslayar();
                    cleanTable();
                    jRadioButtonKredit.setSelected(true);
                    txtkddeposit.requestFocus();
                } else {
                    JOptionPane.showMessageDialog(null, "TIDAK SUKSES penyetoran saldo ", "Warning", 
                        JOptionPane.ERROR_MESSAGE);
                }
            }     
        } catch (Throwable t) {
            // Any exception, including one after the server replied, shows the same "not found"
            // text used by the lookups.
            JOptionPane.showMessageDialog(jPanel1, "Data Agen tidak ada : ", "Warning", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Agent lookup against a PHP endpoint using name=value query parameters. It sends no x-api-key
     * header and has a 20 s read timeout. No exception is caught here, so all of them go to the
     * caller. The reply is handled as in cekdepohttp.
     */
    private void cekdepo() throws IOException, JSONException {
        cleanTable();
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        String kdagen = txtkddeposit.getText();
        // The values are concatenated without URL encoding, so a code or user containing & or =
        // would change the parameters the server sees.
        isiXMLRcekdepooutlet = "kdagent=" + kdagen + "&userlogin=" + LoginCalraNix.userLogin;
        strURL = "http://" + LoginCalraNix.bacasetHost + "/gopaySMTA/login_smta_MySQLi/cekdepo.php?";
        URL jSonStringcek = new URL(strURL + isiXMLRcekdepooutlet);
        URLConnection conn = jSonStringcek.openConnection();
        conn.setReadTimeout(20000);   
        reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line + "\n");
            System.out.println(line);
            String jsonhitung = sb.toString();
            JSONObject jObj1 = new JSONObject(jsonhitung);
            int sukses = jObj1.getInt(TAG_SUKSES);
            if (sukses == 1) {
                Data_BK = jObj1.getJSONArray("Data_BK");
                
                for (int i = 0; i < Data_BK.length(); i++) {
                    JSONObject cekdep = Data_BK.getJSONObject(i);
                    String kdagent_cek = cekdep.getString(TAG_kdagent);
                    String nominal_cek = cekdep.getString(TAG_nominal);
                    String nostruk_cek = cekdep.getString(TAG_nostruk);
                    String noref_cek = cekdep.getString(TAG_noref);
                    String refuseriduserid = cekdep.getString(TAG_refuseriduserid);
                    String refuseridkdpengelola_cek = cekdep.getString(TAG_refuseridkdpengelola);
                    String refuseridnama_cek = cekdep.getString(TAG_refuseridnama);
                    txtkdagen.setText(kdagent_cek);
                    txtkdpengelola.setText(refuseridkdpengelola_cek);
                    txtnama.setText(refuseridnama_cek);
                    txtref.setText(noref_cek);
                    txtsaldoakhir.setText(CustomFormat(nominal_cek));
                    txtnostruk.setText(nostruk_cek);
                }
            }
        }
    }
    
    /**
     * Transaction lookup against a PHP endpoint using query parameters kdagent, tgltrx, userlogin
     * and deviceid. Exceptions propagate to the caller. Rows are built as in cektransaksihttp.
     */
    private void cektransaksi() throws IOException, JSONException {
        cleanTable();
        BufferedReader reader = null;
        StringBuilder sbcektrx = new StringBuilder();
        String kdagen = txtkddeposit.getText();
        String tgltrx = txttgl.getText();
        isiXMLRcekdepooutlet = "kdagent=" + kdagen + "&tgltrx=" + tgltrx + "&userlogin=" + LoginCalraNix.userLogin +
                "&deviceid=" + LoginCalraNix.deviceid;
        // The base URL ends with ?, and the parameter string is appended directly to it.
        strURL = "http://" + LoginCalraNix.bacasetHost + "/gopaySMTA/login_smta_MySQLi/cektransaksi.php?";
        URL jSonStringcek = new URL(strURL + isiXMLRcekdepooutlet);
        URLConnection conn = jSonStringcek.openConnection();
        conn.setReadTimeout(20000);   
        reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line;
        int l=0;
        while ((line = reader.readLine()) != null) {
            sbcektrx.append(line + "\n");
            System.out.println(line);
            String jsonhtrx = sbcektrx.toString();
            JSONObject jObj102 = new JSONObject(jsonhtrx);
            int sukses = jObj102.getInt(TAG_SUKSES);
            if (sukses == 1) {
                Data_BK = jObj102.getJSONArray("Data_BK");
                
                for (int i = 0; i < Data_BK.length(); i++) {
                    l++;
                    JSONObject cektrx = Data_BK.getJSONObject(i);
                    String tgl_trx_cek = cektrx.getString(TAG_tgl_trx);
                    String jam_cek = cektrx.getString(TAG_jam);
                    String debet_cek = cektrx.getString(TAG_debet);
                    String kredit_cek = cektrx.getString(TAG_kredit);
                    String kdbank_cek = cektrx.getString(TAG_kdbank);
                    String ket_cek = cektrx.getString(TAG_ket);
                    String ket_kdagent = cektrx.getString(TAG_kdagent);
                    String ket_userid = cektrx.getString(TAG_userid);
                    Object[] n = new Object[]{l,tgl_trx_cek,jam_cek,CustomFormat(debet_cek), 
                        CustomFormat(kredit_cek), kdbank_cek, ket_cek, ket_kdagent, ket_userid};
                    tabelcd.addRow(n); 
                }
            }
        }
    }
    
    /**
     * Save through a PHP endpoint that sends the fields as a form body instead of in the URL.
     * There is no empty-amount check and no header, and exceptions propagate.
     */
    private void strdepooutlet() throws IOException, JSONException {
        String kdagen = txtkddeposit.getText();
        String kdlola = txtkdpengelola.getText();
        String setordepo = txtjumlahdeposit.getText().replace(".", "");
        String jtr = "";
        if (jRadioButtonKredit.isSelected()) {
            jtr = jRadioButtonKredit.getText();
        } else {
            jtr = jRadioButtonDebet.getText();
        }
        String refsetor = txtref.getText();
        String strx = (String) jComboBoxStatustrx.getSelectedItem();
        String nmbank = (String) jComboBoxNamaBank.getSelectedItem();
        String keter = txtketerangan.getText();
        String tgltrx = txttgl.getText();
        String jtrx = txtjam.getText().replace(":", "");
        StringBuilder sbdepoloket = new StringBuilder();
        // Parameter names and order: kdagent, kdpengelola, topup, jtrx, refsetor, strx, nmbank,
        // keterangan, t_trx, jam_trx, userlogin, did. The values are not URL-encoded.
        isiXMLdepoloket = "kdagent=" + kdagen + "&kdpengelola=" + kdlola + "&topup=" + setordepo + "&jtrx=" + jtr +
                "&refsetor=" + refsetor + "&strx=" + strx + "&nmbank=" + nmbank + "&keterangan=" + keter +
                "&t_trx=" + tgltrx + "&jam_trx=" + jtrx + "&userlogin=" + LoginCalraNix.userLogin +
                "&did=" + LoginCalraNix.deviceid;
        strURL = "http://" + LoginCalraNix.bacasetHost + "/gopaySMTA/login_smta_MySQLi/strdepo.php?";
        URL jSonString = new URL(strURL);
        URLConnection conn = jSonString.openConnection();
        // For an HTTP URL, enabling output makes the connection send the body with POST instead of
        // GET.
        conn.setDoOutput(true);
        conn.setReadTimeout(30000);
        // Writing the body before reading the reply is required, because getInputStream sends the
        // request.
        OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
        writer.write(isiXMLdepoloket);
        writer.flush();
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line2;
        while ((line2 = reader.readLine()) != null) {
            sbdepoloket.append(line2 + "\n");
            System.out.println(line2);
            String jsonsetor = sbdepoloket.toString();
            JSONObject jObjsetor = new JSONObject(jsonsetor);
            int sukses = jObjsetor.getInt(TAG_SUKSES);
            // Same success path as the encoded save: the form is cleared, Kredit is reset and
            // focus returns to the deposit code.
            if (sukses == 1) {
                JOptionPane.showMessageDialog(null, "SUKSES penyetoran saldo ", "INFO", JOptionPane.INFORMATION_MESSAGE);
                hapuslayar();
                cleanTable();
                jRadioButtonKredit.setSelected(true);
                txtkddeposit.requestFocus();
            } else {
                JOptionPane.showMessageDialog(null, "TIDAK SUKSES penyetoran saldo ", "Warning", JOptionPane.ERROR_MESSAGE);
            }
        }     
    }
    
    //<editor-fold defaultstate="collapsed" desc="Tabel">
    public void tabel() {
        // Installs the shared model first, so the columns added next appear in the table.
        TableDepositOutlet.setModel(tabelcd);
        // Nine columns whose order must match the row arrays built by the transaction loaders.
        tabelcd.addColumn("NOMOR");
        tabelcd.addColumn("TANGGAL");
        tabelcd.addColumn("JAM");
        tabelcd.addColumn("DEBET");
        tabelcd.addColumn("KREDIT");
        tabelcd.addColumn("BANK");
        tabelcd.addColumn("KETERANGAN");
        tabelcd.addColumn("KDAGEN");
        tabelcd.addColumn("USERID");
        // Column indices 0 to 8 exist only after the addColumn calls above. Number, time and agent
        // code are capped at 60 px, and date and user id at 100 px.
        TableDepositOutlet.getColumnModel().getColumn(0).setMaxWidth(60);
        TableDepositOutlet.getColumnModel().getColumn(1).setMaxWidth(100);
        TableDepositOutlet.getColumnModel().getColumn(2).setMaxWidth(60);
        // Debit and credit use the right-aligned renderer so the dotted amounts line up.
        TableDepositOutlet.getColumnModel().getColumn(3).setCellRenderer(kanan);
        TableDepositOutlet.getColumnModel().getColumn(4).setCellRenderer(kanan);
        // Bank and note get preferred widths only, so they share whatever width the capped columns
        // leave.
        TableDepositOutlet.getColumnModel().getColumn(5).setPreferredWidth(30);
        TableDepositOutlet.getColumnModel().getColumn(6).setPreferredWidth(140);
        TableDepositOutlet.getColumnModel().getColumn(7).setMaxWidth(60);
        TableDepositOutlet.getColumnModel().getColumn(8).setMaxWidth(100);

    }

    /**
     * Empties tabelcd row by row and prints each removed index to standard output.
     */
    public void cleanTable() {
        int baris = tabelcd.getRowCount();
        // Removing from the last row down keeps every remaining index valid. With three rows it
        // removes 2, 1 and 0, printing "210". With zero rows the loop does not run.
        for (int indeks = baris - 1; indeks >= 0; indeks--) {
            tabelcd.removeRow(indeks);
            System.out.print(indeks);
        }

    }
    //</editor-fold>

}
