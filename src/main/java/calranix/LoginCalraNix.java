/*
 * Shows the login window of a desktop client and drives the sign-in from it. On construction it
 * creates param.txt if it is absent, then reads it back: the first line fills the activation-code
 * button, and the second line picks the server host. It also probes outbound HTTP, fills the
 * device-id label from a disk serial number, and starts a short timer task whose one probe sets
 * the readiness label. The OK button checks that label and the device-id label, then calls
 * kirimloginHttp. That method sends an XOR-encoded payload and header, copies the returned user
 * record into public static fields for other windows to read, and opens the menu window. main
 * allows only one running process by holding a lock file, which a shutdown hook releases.
 */
package calranix;

import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.timer.Timer;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;

import konek.CustomChannel;
import konek.KonekPort;

import org.apache.http.Consts;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.jpos.iso.ISOException;
import org.jpos.iso.ISOMsg;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.BuatOngguh;
import util.BuatStandNumber;
import util.Hardware;
import util.SimpleMD5;
import util.StringXORer;

public class LoginCalraNix extends JFrame {
   /**
    * Single-instance lock state: main opens the channel on this file and takes the lock, and
    * unlockFile releases, closes and deletes them at JVM shutdown.
    */
   private static File f;
    private static FileChannel channel;
    private static FileLock lock;
    /**
     * Login outcome shared with other windows: the HTTP and ISO login paths set 1, 2 or 3 for
     * those level strings and 4 for any other non-empty level, while kirimlogin stores the
     * server's non-1 berhasil value here.
     */
    public static int kondisiLogin=0;
    static JSONObject jObj1 = null;
    /**
     * Raw response body stored by kirimlogin before it is parsed.
     */
    static String json2 = "";

  /**
   * JSON key names for the login responses; the parsing methods below pass these strings as
   * literals, so editing a constant here does not change which key they read.
   */
  private static final int berhasil = 0;
  public static final String jawab = "";
  private static final String TAG_BERHASIL = "berhasil";
  public static final String TAG_PESAN = "tampilkan_pesan";
  public static final String TAG_PENGUMUMAN = "pengumuman";
  public static final String TAG_NOMINAL = "nominal";
  public static final String TAG_KODEAGEN = "kdagent";
  public static final String TAG_KODEDEVICE = "deviceid";
  public static final String TAG_userid = "userid";
  public static final String TAG_kota = "kota";
  public static final String TAG_kdkota = "kdkota";
  public static final String TAG_kdagen = "kdagent";
  public static final String TAG_level = "level";
  public static final String TAG_kdpengelola = "kdpengelola";
  public static final String TAG_nama = "nama";
  public static final String TAG_kdkorlap = "kdmbis";
  public static final String TAG_password = "password";
  public static final String TAG_idterminal = "idterminal";
  public static final String TAG_kdaksi ="kdaksi";
  public static final String TAG_pengumuman ="pengumuman";

  /**
   * Session data for the signed-in user, written only on a successful login; pasword holds the MD5
   * hash of the typed password, not the typed text.
   */
  public static String userLogin = "";
  public static String pasword = "";
  public static String deviceid = "";
  public static String pengumuman = "";
  public static String level = "";
  public static String kodeagen = "";
  public static String kdpengelola = "";
  public static String kdkorlap = "";
  public static String lkotaorigin = "";
  public static String lkdkotaorigin="";
  public static String kodeaktivasi="";
  public static String namaagen="";
  public static String indikator;
  /**
   * Screen size captured when the frame is built, used once in the constructor to centre the
   * window.
   */
  private Dimension UM = Toolkit.getDefaultToolkit().getScreenSize();

  /**
   * ISO channel used by konek_old, kirimloginiso and kirimsignon; it is assigned only in
   * konek_old, so that method must have run before either send method is called.
   */
  CustomChannel soket;
  ISOMsg reply;

    Timer timer;
    private String bacasetkdaktivasi="";
    public static String bacasetHost="";
    public static String bacasetHost1="";
    private String bacasetprinter="";


    /**
     * Drives the one-shot connection probe in tampilkanWaktuMundurLogin.
     */
    private final java.util.Timer timer2;
    /**
     * Device identifier set by cekkoneksilink from the drive-d serial, or from
     * Hardware.getSerialNumber when that comes back empty.
     */
    public String Machineid;
   public InetAddress IPaddress;
   /**
    * String form of the local InetAddress, "hostname/address", so splitting on "/" and taking
    * index 1 yields the address, e.g. "pc1/addr" gives ["pc1", "addr"].
    */
   public static String Ippadd;
   /**
    * Process id from getPID, written to parampid.par by simpanpid.
    */
   private long pidnumber;
   
    
    /**
     * Key material for the x-api-key header; kirimloginHttp copies it into XAPIKEY and XOR-encodes
     * it into XAPIKEYMODIF before each request.
     */
    public static String bacasetsapikey="YOUR_API_KEY";
    private String XAPIKEY="123456";
    private String XAPIKEYMODIF="";
    private String TAG_SUKSES="sukses";
    /**
     * User records array from the last successful JSON login response.
     */
    private JSONArray Data_BK = null;
    /**
     * Order matters: initComponents must run first because every later step writes to its labels
     * and buttons, and buatfilekdaksi must run before bacaparameter so param.txt exists when it is
     * read. cekkoneksilink then fills labelhd, which buttonok checks before it allows a login.
     * Checked exceptions propagate to main, which logs them and shows no window.
     */
    public LoginCalraNix() throws ISOException, IOException, ParseException, NoSuchAlgorithmException {
        initComponents();


     // Centres the packed frame, e.g. a 1920-pixel-wide screen and a 600-pixel frame give x = 960
     // - 300 = 660; this needs pack() in initComponents to have set the size already.
     setLocation(UM.width / 2 - getWidth() / 2, UM.height / 2 - getHeight() / 2);
       ImageIcon ico = new ImageIcon("DTU_210x150.png");
       setIconImage(ico.getImage()); //ganti icon frame
       txtuserid.requestFocus();
       buatfilekdaksi();
       bacaparameter();
       cekkoneksilink();
       
       // Period 10 ms with no delay: the task counts detik from 10 down to 0 over ten runs, probes
       // on the eleventh run (about 100 ms in), then cancels the timer; the task runs on the
       // timer's own thread, not the Swing event thread.
       timer2 = new java.util.Timer();
        timer2.schedule(new tampilkanWaktuMundurLogin(),0,10);
       
       // getLocalHost throws UnknownHostException, an IOException, which ends construction; the
       // HTTP and ISO login methods rely on Ippadd being set here.
       IPaddress = InetAddress.getLocalHost();
        Ippadd= String.valueOf(IPaddress);
        pidnumber = getPID();
         System.out.println(pidnumber);
      
 
    }


    
    private void buatfilekdaksi() throws NoSuchAlgorithmException, UnsupportedEncodingException{
        String datestand = new SimpleDateFormat("hhmmssDDMM").format(new java.util.Date());

            String setkdaktiv = SimpleMD5.MD5(datestand);
                String judulfile="param";
                    File log = new File(judulfile + ".txt");
                try {
                    if (!log.exists()) {
                        log.createNewFile();
                        PrintWriter out = new PrintWriter(new FileWriter(log,
                                    false));
                        out.append(setkdaktiv.substring(0, 10)).println();

                        // The default selector "5" matches neither "1" nor "11" in bacaparameter,
                        // so a freshly created file points at localhost:40006.
                        out.append("5").println();
                        out.append("Deskjet").println();
                        out.close();
                        // Shown only on the run that creates the file; later runs pass straight
                        // through.
                        JOptionPane.showMessageDialog(null,"Berhasil membuat KODE AKTIVASI");
                    }
                } catch (IOException e) {
                    // A failed write is only logged, so bacaparameter may then read a missing or
                    // partial file and fail.
                    Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, e);
                }
    }
     /**
      * Needs at least three lines in param.txt; with fewer, hasil[1] or hasil[2] throws
      * ArrayIndexOutOfBoundsException, which is not among the exceptions main catches.
      */
     private void bacaparameter() throws FileNotFoundException, IOException {
        File file = param.setFile("param.txt");
        String[] hasil = param.fileRead(file);
        for (String baris : hasil) {
            System.out.println(baris);
        }
        bacasetkdaktivasi = hasil[0];
        bacasetHost1=hasil[1];
        bacasetprinter=hasil[2];
     
       // The button label is the stored activation code; the login methods read it back with
       // getLabel and send it, so the button doubles as storage.
       bkdaktivasi.setLabel(bacasetkdaktivasi);

       
       if(bacasetHost1.equals("1")){
            bacasetHost="203.0.113.10:40006"; 
       }else if(bacasetHost1.equals("11")){
            bacasetHost="192.168.101.15:40006"; 
       }else{
          bacasetHost="localhost:40006";
       } 

    }
    
 /**
  * Opens the ISO channel with a 60-second timeout, marks the system ready and disconnects again,
  * leaving soket assigned but closed; kirimloginiso and kirimsignon reconnect it when isConnected
  * is false.
  */
 private void konek_old() throws ISOException, IOException, ParseException{
    
        KonekPort kmp = new KonekPort();
        soket = kmp.OpenChanel();
        soket.setTimeout(60000);
         soket.connect();
       
           if (!soket.isConnected()) {
               soket.connect();
           }
             labelsystem.setText("SYSTEM READY");
             soket.disconnect();

    }   
    /**
     * Readiness probe: if opening the URL or connecting throws, the label keeps "SYSTEM NOT
     * READY", and buttonok then does nothing on click.
     */
    private void konek() throws ISOException, IOException, ParseException{
      URL url = new URL("http://smta-server.example");
        URLConnection conn = url.openConnection();
        conn.connect();
        labelsystem.setText("SYSTEM READY");
        
   }   
  /**
   * One-shot countdown task; detik counts timer ticks, not seconds.
   */
  class tampilkanWaktuMundurLogin extends TimerTask {
        int detik=10;
        public void run() {
            if(detik>0) {
                detik--;
            }
            else{
                try {
                    // Probe failures are logged but not retried, because the cancel below runs
                    // whether or not konek succeeded.
                    LoginCalraNix.this.konek();
                    System.out.println("koneksi ke server ok");
                     
                } catch (ISOException ex) {
                    Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ParseException ex) {
                    Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Cancelling the timer from inside its own task lets the current run finish; no
                // further runs are scheduled.
                LoginCalraNix.this.timer2.cancel();
            }
        }
    }
   
   /**
    * Checks internet reachability with a 500 ms read timeout; no connect timeout is set, so an
    * unreachable host can take as long as the system TCP connect timeout. Any exception, including
    * one from Hardware, leaves labelconnect at the failure text and labelhd empty, and the empty
    * labelhd then blocks login in buttonok.
    */
   private void cekkoneksilink(){
        try {
             URL url = new URL("http://google.co.id");
             URLConnection conn = url.openConnection();
             conn.setReadTimeout(500);
             conn.connect();
             labelconnect.setText("CONNECTED");
             // The drive-d serial is fetched twice, once for the label and once for Machineid; an
             // empty result switches both to the machine serial number.
             labelhd.setText(Hardware.getSerialHarddisk("d"));
             Machineid= Hardware.getSerialHarddisk("d");
             if (Machineid.length()==0){
                         Machineid=Hardware.getSerialNumber();
                         labelhd.setText(Machineid);
                            }
            } catch (Exception e) {
               labelconnect.setText("NOT CONNECTID YET");
        }
   }

    /**
     * Resolves whatever text labelsystem currently shows as a host name and shows the resulting
     * address; an unknown host is silently ignored.
     */
    private void cekhost(){
    try{
        String strIPAddress = InetAddress.getByName(labelsystem.getText()).getHostAddress();
        JOptionPane.showMessageDialog(null, "Alamat IP dari '"+labelsystem.getText()+"' ="+strIPAddress);
       } catch (UnknownHostException ex) {

        }
         	
    }

    
    private JOptionPane kotakpesan;
    private Panel panel1;
    private Panel panel2;
    private Panel panel3;
    private Panel panel4;
    private JPasswordField jtxtpswd;
    private JLabel jLabel2;
    private Label label1;
    private Label label2;
    private Label label3;
    private Label label4;
    private Label label5;
    private Label label6;
    /**
     * Several label texts act as state: labelhd holds the device id sent at login, and labelsystem
     * must read exactly "SYSTEM READY" before a login is sent.
     */
    private Label labelconnect;
    private Label labelhd;
    private Label labelsystem;
    private Label labelversi;
    private Panel panel5;
    private TextField txtuserid;

    /**
     * Builds the form and wires the listeners: Enter in the user-id field moves focus to the
     * password field, Enter there moves focus to OK, and Enter or a click on OK submits. Focus
     * reaching the outer panel is sent back to the user-id field.
     */
    private void initComponents() {

      kotakpesan = new JOptionPane();
      panel4 = new Panel();
      panel3 = new Panel();
      label3 = new Label();
      label4 = new Label();
      txtuserid = new TextField();
      label5 = new Label();
      buttonok = new Button();
      button2 = new Button();
      buttonsetting = new Button();
      bkdaktivasi = new Button();
      button5 = new Button();
      jtxtpswd = new JPasswordField();
      label6 = new Label();
      panel1 = new Panel();
      labelconnect = new Label();
      labelsystem = new Label();
      labelhd = new Label();
      panel5 = new Panel();
      label1 = new Label();
      label2 = new Label();
      labelversi = new Label();
      panel2 = new Panel();
      jLabel2 = new JLabel();

      // Closing the window ends the JVM, which runs ShutdownHook and releases the instance lock;
      // the KELUAR button only disposes the frame.
      setDefaultCloseOperation(EXIT_ON_CLOSE);
      setBackground(new Color(255, 255, 255));
      setResizable(false);

      panel4.setBackground(new Color(204, 204, 204));
      // Sends focus that lands on the outer panel back to the user-id field.
      panel4.addFocusListener(new FocusAdapter() {
          public void focusGained(FocusEvent evt) {
              panel4FocusGained(evt);
          }
      });

      panel3.setBackground(new Color(0, 204, 204));

      label3.setFont(new Font("Dialog", 1, 12)); // NOI18N
      label3.setForeground(new Color(0, 0, 0));
      label3.setText("KD_AKTIVASI");

      label4.setFont(new Font("Dialog", 1, 12)); // NOI18N
      label4.setForeground(new Color(0, 0, 0));
      label4.setText("USER-ID");

      txtuserid.setFont(new Font("Dialog", 1, 12)); // NOI18N
      txtuserid.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent evt) {
              txtuseridKeyPressed(evt);
          }
      });

      label5.setFont(new Font("Dialog", 1, 12)); // NOI18N
      label5.setForeground(new Color(0, 0, 0));
      label5.setText("PASSWORD");

      buttonok.setCursor(new Cursor(Cursor.HAND_CURSOR));
      buttonok.setFont(new Font("Dialog", 1, 12)); // NOI18N
      buttonok.setLabel("OK");
      buttonok.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
              buttonokActionPerformed(evt);
          }
      });
      buttonok.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent evt) {
              buttonokKeyPressed(evt);
          }
      });

      button2.setCursor(new Cursor(Cursor.HAND_CURSOR));
      button2.setFont(new Font("Dialog", 1, 12)); // NOI18N
      button2.setLabel("KELUAR");
      button2.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
              button2ActionPerformed(evt);
          }
      });

      buttonsetting.setCursor(new Cursor(Cursor.HAND_CURSOR));
      buttonsetting.setFont(new Font("Dialog", 1, 12)); // NOI18N
      buttonsetting.setLabel("SETTING PARAMETER");
      buttonsetting.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
              buttonsettingActionPerformed(evt);
          }
      });

      // No listener is attached: this button only displays the activation code that bacaparameter
      // loads.
      bkdaktivasi.setBackground(new Color(204, 255, 255));
      bkdaktivasi.setFont(new Font("Dialog", 1, 12)); // NOI18N

      button5.setFont(new Font("Dialog", 1, 12)); // NOI18N
      button5.setLabel("UPDATE APP");
      button5.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
              button5ActionPerformed(evt);
          }
      });

      jtxtpswd.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent evt) {
              jtxtpswdKeyPressed(evt);
          }
      });

      label6.setFont(new Font("Dialog", 1, 12)); // NOI18N
      label6.setForeground(new Color(51, 51, 255));
      label6.setMinimumSize(new Dimension(110, 20));
      label6.setText("11 April 2023");

      // Lays out the form: the activation and user-id rows share a label column, the password
      // field takes the remaining width, and the four buttons sit in two rows of two.
      GroupLayout panel3Layout = new GroupLayout(panel3);
      panel3.setLayout(panel3Layout);
      panel3Layout.setHorizontalGroup(
          panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(panel3Layout.createSequentialGroup()
              .addContainerGap()
              .addGroup(panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(panel3Layout.createSequentialGroup()
                      .addComponent(label5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addGap(33, 33, 33)
                      .addComponent(jtxtpswd))
                  .addGroup(panel3Layout.createSequentialGroup()
                      .addGroup(panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addGroup(panel3Layout.createSequentialGroup()
                              .addGroup(panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                  .addComponent(buttonsetting, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                  .addComponent(buttonok, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE))
                              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                              .addGroup(panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                  .addComponent(button2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                  .addComponent(button5, GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)))
                          .addGroup(panel3Layout.createSequentialGroup()
                              .addGroup(panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                  .addComponent(label4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                  .addComponent(label3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                              .addGap(26, 26, 26)
                              .addGroup(panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                  .addComponent(txtuserid, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                  .addComponent(bkdaktivasi, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)))
                          .addComponent(label6, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                      .addGap(0, 0, Short.MAX_VALUE)))
              .addContainerGap())
      );
      panel3Layout.setVerticalGroup(
          panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(panel3Layout.createSequentialGroup()
              .addGroup(panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(panel3Layout.createSequentialGroup()
                      .addComponent(label6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addGap(16, 16, 16)
                      .addComponent(label3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                  .addGroup(GroupLayout.Alignment.TRAILING, panel3Layout.createSequentialGroup()
                      .addContainerGap()
                      .addComponent(bkdaktivasi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(label4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(txtuserid, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(label5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jtxtpswd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(buttonok, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(button2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(panel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(buttonsetting, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(button5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      label6.getAccessibleContext().setAccessibleName("");

      panel1.setBackground(new Color(0, 204, 204));
      panel1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      labelconnect.setAlignment(Label.CENTER);
      labelconnect.setBackground(new Color(102, 255, 255));
      labelconnect.setFont(new Font("Dialog", 1, 12)); // NOI18N
      // Initial status texts; buttonok compares labelsystem against the exact string "SYSTEM
      // READY", so changing these strings must keep that comparison in step.
      labelconnect.setText("NOT CONNECTED YET");

      labelsystem.setAlignment(Label.CENTER);
      labelsystem.setBackground(new Color(102, 255, 255));
      labelsystem.setFont(new Font("Dialog", 1, 12)); // NOI18N
      labelsystem.setText("SYSTEM NOT READY");

      labelhd.setAlignment(Label.CENTER);
      labelhd.setBackground(new Color(102, 255, 255));
      labelhd.setFont(new Font("Dialog", 1, 12)); // NOI18N

      // Status strip: the connection and readiness labels sit side by side above the full-width
      // device-id label.
      GroupLayout panel1Layout = new GroupLayout(panel1);
      panel1.setLayout(panel1Layout);
      panel1Layout.setHorizontalGroup(
          panel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.TRAILING, panel1Layout.createSequentialGroup()
              .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addGroup(panel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                  .addComponent(labelhd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addGroup(panel1Layout.createSequentialGroup()
                      .addComponent(labelconnect, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                      .addGap(20, 20, 20)
                      .addComponent(labelsystem, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)))
              .addGap(74, 74, 74))
      );
      panel1Layout.setVerticalGroup(
          panel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(panel1Layout.createSequentialGroup()
              .addContainerGap()
              .addGroup(panel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(labelconnect, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(labelsystem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addComponent(labelhd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      labelhd.getAccessibleContext().setAccessibleDescription("");

      panel5.setBackground(new Color(0, 204, 204));

      label1.setFont(new Font("Dialog", 1, 18)); // NOI18N
      label1.setForeground(new Color(255, 255, 255));
      label1.setText("LOGIN SMTA");

      label2.setFont(new Font("Dialog", 1, 12)); // NOI18N
      label2.setForeground(new Color(255, 255, 255));
      label2.setText("Ver.");

      labelversi.setFont(new Font("Dialog", 1, 12)); // NOI18N
      labelversi.setForeground(new Color(255, 255, 255));
      labelversi.setText("1.00");

      // Title strip with the version label; labelversi's text is sent as the last field of the
      // HTTP login payload.
      GroupLayout panel5Layout = new GroupLayout(panel5);
      panel5.setLayout(panel5Layout);
      panel5Layout.setHorizontalGroup(
          panel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.TRAILING, panel5Layout.createSequentialGroup()
              .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addGroup(panel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(label1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addGroup(panel5Layout.createSequentialGroup()
                      .addGap(24, 24, 24)
                      .addComponent(label2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addComponent(labelversi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
              .addGap(257, 257, 257))
      );
      panel5Layout.setVerticalGroup(
          panel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(panel5Layout.createSequentialGroup()
              .addContainerGap()
              .addComponent(label1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(panel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                  .addComponent(label2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(labelversi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      panel2.setBackground(new Color(255, 255, 102));

      jLabel2.setBackground(new Color(255, 255, 255));
      jLabel2.setFont(new Font("Tahoma", 1, 24)); // NOI18N
      jLabel2.setHorizontalAlignment(JLabel.CENTER);
      // getResource returns null when the image is not on the classpath, and ImageIcon then throws
      // NullPointerException, which aborts construction.
      jLabel2.setIcon(new ImageIcon(getClass().getResource("/gambar/LogoDtu.jpeg"))); // NOI18N
      jLabel2.setToolTipText("");

      GroupLayout panel2Layout = new GroupLayout(panel2);
      panel2.setLayout(panel2Layout);
      panel2Layout.setHorizontalGroup(
          panel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(panel2Layout.createSequentialGroup()
              .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 287, GroupLayout.PREFERRED_SIZE)
              .addGap(0, 0, Short.MAX_VALUE))
      );
      panel2Layout.setVerticalGroup(
          panel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
      );

      // Outer panel: the title strip on top, the logo and the form side by side in the middle, and
      // the status strip at the bottom.
      GroupLayout panel4Layout = new GroupLayout(panel4);
      panel4.setLayout(panel4Layout);
      panel4Layout.setHorizontalGroup(
          panel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(panel4Layout.createSequentialGroup()
              .addContainerGap()
              .addGroup(panel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(panel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(panel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addGroup(GroupLayout.Alignment.TRAILING, panel4Layout.createSequentialGroup()
                      .addGap(0, 0, Short.MAX_VALUE)
                      .addComponent(panel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addComponent(panel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
              .addContainerGap())
      );
      panel4Layout.setVerticalGroup(
          panel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(panel4Layout.createSequentialGroup()
              .addContainerGap()
              .addComponent(panel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(panel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                  .addComponent(panel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(panel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addComponent(panel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addContainerGap())
      );

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
              .addGap(0, 0, Short.MAX_VALUE)
              .addComponent(panel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
      );
      layout.setVerticalGroup(
          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(panel4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );

      // pack sets the frame size from the layout; the constructor's centring depends on this size.
      pack();
    }                      

    private Button bkdaktivasi;
    private Button button2;
    private Button button5;
    private Button buttonok;
    private Button buttonsetting;
    /**
     * Two gates: an empty device-id label shows an error and stops, and any readiness text other
     * than "SYSTEM READY" stops silently. The login's own failures are reported inside
     * kirimloginHttp, so these catch clauses only log.
     */
    private void buttonokActionPerformed(ActionEvent evt) {
        if (labelhd.getText().isEmpty()){
            JOptionPane.showMessageDialog(null, "No DVC dan System belum ready", "Warning", JOptionPane.ERROR_MESSAGE);
             return;
        }
        if (labelsystem.getText().equals("SYSTEM READY")){
            try {
               kirimloginHttp();
           } catch (JSONException ex) {
               Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
           } catch (IOException ex) {
               Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
           } catch (NoSuchAlgorithmException ex) {
              Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
          }
        }
   
    }                                         


    /**
     * Releases this frame without calling System.exit.
     */
    private void button2ActionPerformed(ActionEvent evt) {                                        
          dispose();
    }                                       

    /**
     * Enter on the focused OK button runs the same two gates and login as a click; any other key
     * is ignored.
     */
    private void buttonokKeyPressed(KeyEvent evt) {                                    
        if (evt.getKeyCode() != KeyEvent.VK_ENTER) {
            return;
        }
        if (labelhd.getText().isEmpty()){
            JOptionPane.showMessageDialog(null, "No DVC dan System belum ready", "Warning", JOptionPane.ERROR_MESSAGE);
        return;
        }
        if (labelsystem.getText().equals("SYSTEM READY")){
                try {
                    try {
                        kirimloginHttp();
                    } catch (IOException ex) {
                        Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (NoSuchAlgorithmException ex) {
                        Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (JSONException ex) {
                    Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
                }
        }
    }                                   

    

    /**
     * Opens the parameter window; failures from its constructor are only logged.
     */
    private void buttonsettingActionPerformed(ActionEvent evt) {                                              

        try {
            new MenuSetting().setVisible(true);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                             

    private void panel4FocusGained(FocusEvent evt) {                                   
     txtuserid.requestFocus();
    }                                  

    /**
     * Enter in the user-id field moves focus to the password field and does not submit.
     */
    private void txtuseridKeyPressed(KeyEvent evt) {                                     
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jtxtpswd.requestFocus();
        }
    }                                    

    /**
     * Enter in the password field moves focus to OK; a second Enter there submits through
     * buttonokKeyPressed.
     */
    private void jtxtpswdKeyPressed(KeyEvent evt) {                                    
     if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            buttonok.requestFocus();
        }    
    }                                   

    /**
     * The PID file is written before the question, so it is saved even when the user answers No or
     * closes the dialog.
     */
    private void button5ActionPerformed(ActionEvent evt) {                                        
            simpanpid();
          int ketik=JOptionPane.showConfirmDialog(null,"Apakah akan melakukan Update Smta? tekan Y, Kalau tidak Tekan N", "Pertanyaan", JOptionPane.YES_NO_OPTION);
        // Closing the dialog returns CLOSED_OPTION, which matches neither branch and simply
        // returns.
        if (ketik==JOptionPane.YES_OPTION){
            String pathupdate="D:\\smtadtupay";
             System.out.println("Menjalankan Update SMTA");
              try {
                // Runs the updater through cmd /c, a Windows-only command, and waitFor blocks the
                // event thread, so the window stays unresponsive until the updater exits.
                Process theProcess = Runtime.getRuntime().exec("cmd /c  "+pathupdate+"\\UpdateSmta.exe");
                System.out.println("Waiting for running file update ...");
                    theProcess.waitFor();
                    System.out.println("update file done.");
            } catch (IOException ex) {
                 System.err.println("Error on exec() method");
                    Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InterruptedException ex) {
                Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else if (ketik==JOptionPane.NO_OPTION){
            return;
        } 
        
        
    }                                       

    /**
     * Uses the Nimbus look and feel when it is installed and otherwise keeps the default. It then
     * builds the window on the event thread only after the instance lock is held.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(LoginCalraNix.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(LoginCalraNix.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(LoginCalraNix.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(LoginCalraNix.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

      EventQueue.invokeLater(new Runnable(){

            @Override
            public void run() {
                f = new File("RingOnLoginSmta.lock");

                try {
                    // Mode "rw" creates the lock file if needed; if it cannot be opened, startup
                    // stops with a message before any lock is taken.
                    channel = new RandomAccessFile(f, "rw").getChannel();
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(null, "File RingOnLoginSmta.lock tidak dapat dibuat.");
                    return;
                }
                try {
                    // tryLock returns null when another process holds the lock; an IOException
                    // here also leaves lock null and is handled the same way.
                    lock = channel.tryLock();
                } catch (IOException ex) {
                    Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
                }
                if(lock == null)
                {
                    // File is locked by another instance
                    try {
                        channel.close();
                        JOptionPane.showMessageDialog(null, "System SMTA DTUpay sudah Aktive.");
                    } catch (IOException ex) {
                        Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
                    }
                   // Thrown on the event thread after the channel is closed, so no frame is built
                   // and no shutdown hook is registered for this process.
                   throw new RuntimeException("Only 1 instance of SMTA DTUpay can run.");
                }
                // Registered only after the lock is held, so unlockFile always has an open channel
                // and file to release.
                ShutdownHook shutdownHook = new ShutdownHook();
                Runtime.getRuntime().addShutdownHook(shutdownHook);
                System.out.println("Systemnya wis Running Rek");
                try {
                    // If the constructor throws, the failure is logged and no window appears, but
                    // the lock stays held until the JVM exits.
                    new LoginCalraNix().setVisible(true);
                } catch (ISOException ex) {
                    Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ParseException ex) {
                    Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
                } catch (NoSuchAlgorithmException ex) {
                   Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, ex);
               }
            }
        });

    }
    /**
     * Overwrites parampid.par with a single line holding the PID, or 0 when getPID could not parse
     * one; write errors only print a message.
     */
    public void simpanpid(){
        String judulfile="";
        String pidnum= String.valueOf(pidnumber);
        judulfile="parampid";
        File log = new File( judulfile + ".par");
        try {
            if (!log.exists() ){
                log.createNewFile();
            }
            PrintWriter out = new PrintWriter(new FileWriter(log,false));
                out.append(pidnum).println();
                out.close();
           }catch (IOException e) {
             System.out.print("gagal menload log");
            }
    }
    /**
     * Takes the part of the runtime MXBean name before "@", e.g. "4321@pc1" gives 4321; an empty
     * name or a non-numeric prefix gives 0.
     */
    public static long getPID() {
        String processName = java.lang.management.ManagementFactory.getRuntimeMXBean().getName();
            if (processName != null && processName.length() > 0) {
                try {
                   return Long.parseLong(processName.split("@")[0]);
                }
                catch (Exception e) {
                   return 0;
                }
              }
            return 0;
   }
    /**
     * Releases the lock, closes the channel and deletes the lock file, so the next start finds no
     * holder; an IOException stops the remaining steps and is only printed.
     */
    public static void unlockFile(){
        //release and delete file lock
        try {
            if(lock != null) {
                lock.release();
            }
            channel.close();
            f.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs unlockFile when the JVM shuts down, including after EXIT_ON_CLOSE.
     */
    static class ShutdownHook extends Thread {
        public void run() {
            unlockFile();
        }
    }

    
    
    /**
     * Empties both credential fields after a rejected login so the user retypes them.
     */
    private void clear() {
        this.txtuserid.setText("");
        this.jtxtpswd.setText("");
    }
    
    /**
     * Posts user name, plain password and machine serial as a UTF-8 form to a local endpoint and
     * parses the reply as JSON. Every one of the six keys read below must be present, or getString
     * or getInt throws JSONException to the caller. Only a berhasil value other than 1 is acted
     * on; a value of 1 returns without further effect.
     */
    private void kirimlogin() throws IOException,JSONException {
                  String link="http://localhost/gopay/login.php";
                  DefaultHttpClient httpclient = new DefaultHttpClient();
                  HttpPost httpost = new HttpPost(link);
                     List<NameValuePair> data_post = new ArrayList<>();
                  String password = new String(jtxtpswd.getPassword());
                  String userid = txtuserid.getText();
                  deviceid = Hardware.getSerialNumber();
                  data_post.add(new BasicNameValuePair("username", userid));
                  data_post.add(new BasicNameValuePair("password", password));
                  data_post.add(new BasicNameValuePair("deviceid", deviceid));
                  httpost.setEntity(new UrlEncodedFormEntity(data_post, Consts.UTF_8));
                  HttpResponse response = httpclient.execute(httpost);
                  response.getEntity();
                  int linex;
                  StringBuilder sb = new StringBuilder();
                  BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                  // Reads one character at a time and prints the whole growing buffer after each
                  // one.
                  while ((linex = rd.read()) != -1) {
                      sb.append((char) linex);
                  System.out.println(sb);
                          }
                  System.out.println("respon : " +  response.getStatusLine());
                  System.out.println(sb.toString());
                  json2=sb.toString();
                 JSONObject jObj1 = new JSONObject(json2);
                 int berhasil = jObj1.getInt("berhasil");
                  String jawab = jObj1.getString("tampilkan_pesan");
                  jObj1.getString("pengumuman");
                  String nominal = jObj1.getString("nominal");
                  String kodeagen = jObj1.getString("kdagent");
                  jObj1.getString("deviceid");
                // Each of the three known server messages is echoed and also stored as
                // kondisiLogin; any other message shows a generic failure and leaves kondisiLogin
                // unchanged.
                if (berhasil != 1) {
                if ("Masukan NamaUser dan PasswordNya!.".equals(jawab)) {
                                kondisiLogin=berhasil;
                                JOptionPane.showMessageDialog(null, "Masukan NamaUser dan PasswordNya!.");
                                clear();

                    } else if ("LoginNya Gagal!".equals(jawab)) {
                               kondisiLogin=berhasil;
                               JOptionPane.showMessageDialog(null, "LoginNya Gagal!");
                               clear();
                               
                     } else if ("NamaUser dan PasswordNya Salah!.".equals(jawab)) {
                               kondisiLogin=berhasil;
                               JOptionPane.showMessageDialog(null, "NamaUser dan PasswordNya Salah!.");
                               clear();


                     } else {

                       JOptionPane.showMessageDialog(null, "LoginNya Gagal Coy!");
                       clear();
                   }
                   }
    }
    /**
     * Current login path, called from both OK handlers. Every failure inside the try block lands
     * in the Throwable catch and shows the same time-out message; this includes network errors,
     * bad JSON, a missing key, a hash shorter than 12 characters or an Ippadd without "/". On
     * success it copies the user record into the static session fields and opens the menu window.
     */
    private void kirimloginHttp() throws IOException,JSONException, NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        
        try{
        String passwordketik = new String(jtxtpswd.getPassword());
        // The MD5 hash, not the typed text, is what gets sent, what serves as the XOR key, and
        // what is stored in pasword.
        String password = SimpleMD5.MD5(passwordketik);
        XAPIKEY = bacasetsapikey;
        StringXORer xtr2 = new StringXORer();
        // api key sent is XOR-encoded with the start of the password hash
        XAPIKEYMODIF = xtr2.encode(XAPIKEY,password.substring(0, 12));
        String userid = txtuserid.getText();
        // The device id comes from labelhd, the same text buttonok required to be non-empty.
        deviceid = labelhd.getText();
        String[] Ippaddvpn = Ippadd.split("/");   
        
           for (int i = 0; i < Ippaddvpn.length; i++) {
               System.out.println(Ippaddvpn[i]);
           }
           // Index 1 is the address part of "hostname/address"; with no "/" this throws and ends
           // in the catch-all.
           String ippcvpn=Ippaddvpn[1];
      
      
        // Payload fields are joined with "~" in this fixed order: activation code, user id,
        // password hash, device id, address, version; a "~" inside any value would shift the later
        // fields.
        String isiXMLnya=bkdaktivasi.getLabel()+"~"+txtuserid.getText()+ "~" + password+"~"+deviceid+"~"+ ippcvpn+"~"+labelversi.getText();
        StringXORer xtr3 = new StringXORer();
        // XOR-encodes the payload with the password hash, then changes every "/" in the result to
        // a backslash before it goes into the URL.
        String isiXML = xtr3.encode(isiXMLnya,password).replace("/", "\\");
        // The query is a "|"-separated list: the encoded payload, then the activation code, user
        // id and device id in clear. Spaces become %20 and "&" becomes "-", since a raw "&" would
        // start a new query parameter.
        String strURL =  "http://" +bacasetHost+"/gopaySMTA/listLoginsmta?list=Loginsmta|"+isiXML+"|"+bkdaktivasi.getLabel()+"|"+userid+"|"+deviceid;

      //untuk spasi 
        URL jSonString = new URL(strURL.replace(" ", "%20").replace("&", "-"));
        URLConnection conn = jSonString.openConnection();
        
        // Headers must be set before getInputStream, which sends the request; setting them
        // afterwards throws IllegalStateException.
        conn.setRequestProperty("x-api-key", XAPIKEYMODIF);
        conn.setRequestProperty ("Content-type","application/json");
        // Only the read timeout is set, to 60 seconds; the connect step keeps the platform
        // default.
        conn.setReadTimeout(60000);
         BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

         String line;
         // Each loop pass re-parses everything read so far, so a body spread over several lines
         // makes the first parse throw and ends in the catch-all; a one-line body parses on the
         // first pass.
         while ((line = reader.readLine()) != null) {
	    sb.append(line + "\n");
              System.out.println(line);
            String jsonhitung=sb.toString();
            JSONObject jObj1 = new JSONObject(jsonhitung);
            // getInt throws when "sukses" is absent, which also ends in the catch-all.
            int sukses = jObj1.getInt(TAG_SUKSES);
            
            if (sukses==1){
             Data_BK = jObj1.getJSONArray("Data_BK");
             // All twelve keys are read from each record, including ones whose values are not
             // kept, so a record missing any of them throws before the session fields are set.
             for (int i = 0; i < Data_BK.length(); i++) {
                JSONObject ceklogin = Data_BK.getJSONObject(i);
                String cuserid=ceklogin.getString("userid");
                String cpassword=ceklogin.getString("password");
                String cnama=ceklogin.getString("nama");
                String ckota = ceklogin.getString("kota");
                String ckdkota = ceklogin.getString("kdkota");
                String cidterminal=ceklogin.getString("idterminal");
                String ckdaksi=ceklogin.getString("kdaksi");
                String cpengumuman=ceklogin.getString("pengumuman");
                String ckdagen=ceklogin.getString("kdagent");
                String clevel=ceklogin.getString("level");
                String ckdpengelola=ceklogin.getString("kdpengelola");
                String ckdkorlap=ceklogin.getString("kdmbis");

                // The session fields are overwritten per record; with several records the last one
                // processed wins.
                kodeaktivasi=bkdaktivasi.getLabel();
                userLogin=cuserid;
                pasword=password;
                pengumuman=cpengumuman;
                level=clevel;
                kodeagen=ckdagen;
                kdpengelola=ckdpengelola;
                lkotaorigin=ckota;
                lkdkotaorigin=ckdkota;
                namaagen=cnama;
                kdkorlap=ckdkorlap;
                // An empty level is treated as wrong credentials: the inputs are cleared and no
                // menu window opens.
                if (level.equals("")) {
                   JOptionPane.showMessageDialog(null, "USERNAME atau PASSWORD SALAH");
                        this.clear();
                 } else {
                        // Maps the level to kondisiLogin, e.g. "2" gives 2 and "7" gives 4; every
                        // non-empty level opens the menu and disposes this frame.
                        switch (level) {
                            case "1":
                                kondisiLogin=1;
                                new menu().setVisible(true);
                            dispose();
                            break;
                        case "2":
                             kondisiLogin=2;
                            new menu().setVisible(true);
                        dispose();
                        break;
                    case "3":
                        kondisiLogin=3;
                         new menu().setVisible(true);
                        dispose();
                        break;
                        default:
                        kondisiLogin=4;
                    new menu().setVisible(true);
                    dispose();
                    break;
                        }
                    }
                }
            }
            else
            {
               // Shown when "sukses" is anything other than 1; the loop then reads on, and each
               // further line triggers another parse.
               JOptionPane.showMessageDialog(panel2, "User/Versi Salah", "Warning", JOptionPane.ERROR_MESSAGE);    
            }
        }//end while loop request reader
         // Reached only when the loop ends normally; an exception skips the close.
         reader.close();
        }
           catch (Throwable t){
          // The logged Throwable carries the real cause behind the shared time-out message.
          Logger.getLogger(LoginCalraNix.class.getName()).log(Level.SEVERE, null, t);
          JOptionPane.showMessageDialog(null, "Koneksi Time Out (68) ");
        }
       
    }
        /**
         * Same request flow as kirimloginHttp, but the device id comes from
         * Hardware.getSerialNumber, and the payload uses Machineid, has no version and is not
         * XOR-encoded. After a match, deviceid is set to Machineid. Failures show the time-out
         * message without logging.
         */
        private void kirimloginHttp_iniasli() throws IOException,JSONException, NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        
        try{
        String passwordketik = new String(jtxtpswd.getPassword());
        String password = SimpleMD5.MD5(passwordketik);
        XAPIKEY = bacasetsapikey;
        StringXORer xtr2 = new StringXORer();
        XAPIKEYMODIF = xtr2.encode(XAPIKEY,password.substring(0, 12));
        String userid = txtuserid.getText();
        deviceid = Hardware.getSerialNumber();
        String[] Ippaddvpn = Ippadd.split("/");   
        
           for (int i = 0; i < Ippaddvpn.length; i++) {
               System.out.println(Ippaddvpn[i]);
           }
           String ippcvpn=Ippaddvpn[1];
      
            String isiXML=bkdaktivasi.getLabel()+"~"+txtuserid.getText()+ "~" + password+"~"+Machineid+"~"+ ippcvpn;
        String strURL =  "http://" +bacasetHost+"/gopaySMTA/listLoginsmta?list=Loginsmta|"+isiXML+"|"+bkdaktivasi.getLabel()+"|"+userid+"|"+deviceid;

      //untuk spasi 
        URL jSonString = new URL(strURL.replace(" ", "%20").replace("&", "-"));
        URLConnection conn = jSonString.openConnection();
        
        conn.setRequestProperty("x-api-key", XAPIKEYMODIF);
        conn.setRequestProperty ("Content-type","application/json");
        conn.setReadTimeout(60000);
         BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

         String line;
         while ((line = reader.readLine()) != null) {
	    sb.append(line + "\n");
              System.out.println(line);
            String jsonhitung=sb.toString();
            JSONObject jObj1 = new JSONObject(jsonhitung);
            int sukses = jObj1.getInt(TAG_SUKSES);
            
            if (sukses==1){
             Data_BK = jObj1.getJSONArray("Data_BK");
             for (int i = 0; i < Data_BK.length(); i++) {
                JSONObject ceklogin = Data_BK.getJSONObject(i);
                String cuserid=ceklogin.getString("userid");
                String cpassword=ceklogin.getString("password");
                String cnama=ceklogin.getString("nama");
                String ckota = ceklogin.getString("kota");
                String ckdkota = ceklogin.getString("kdkota");
                String cidterminal=ceklogin.getString("idterminal");
                String ckdaksi=ceklogin.getString("kdaksi");
                String cpengumuman=ceklogin.getString("pengumuman");
                String ckdagen=ceklogin.getString("kdagent");
                String clevel=ceklogin.getString("level");
                String ckdpengelola=ceklogin.getString("kdpengelola");
                String ckdkorlap=ceklogin.getString("kdmbis");

                kodeaktivasi=bkdaktivasi.getLabel();
                userLogin=cuserid;
                pasword=password;
                pengumuman=cpengumuman;
                level=clevel;
                kodeagen=ckdagen;
                deviceid=Machineid;
                kdpengelola=ckdpengelola;
                lkotaorigin=ckota;
                lkdkotaorigin=ckdkota;
                namaagen=cnama;
                kdkorlap=ckdkorlap;
                if (level.equals("")) {
                   JOptionPane.showMessageDialog(null, "USERNAME atau PASSWORD SALAH");
                        this.clear();
                 } else {
                        switch (level) {
                            case "1":
                                kondisiLogin=1;
                                new menu().setVisible(true);
                            dispose();
                            break;
                        case "2":
                             kondisiLogin=2;
                            new menu().setVisible(true);
                        dispose();
                        break;
                    case "3":
                        kondisiLogin=3;
                         new menu().setVisible(true);
                        dispose();
                        break;
                        default:
                        kondisiLogin=4;
                    new menu().setVisible(true);
                    dispose();
                    break;
                        }
                    }
                }
            }
            else
            {
            // On a non-success reply this opens and closes the same URL again, which sends a
            // second request without the x-api-key header and shows no message.
            jSonString.openStream().close();
            }
        }//end while loop request reader
        }
           catch (Throwable t){
          JOptionPane.showMessageDialog(null, "Koneksi Time Out (68) ");
        }
       
    }

  /**
   * Builds and sends an ISO 8583 0200 login request on soket and handles the 39 response code.
   * Fields: 3 fixed code, 7 GMT time as MMddHHmmss, 11 a STAN from BuatStandNumber, 12 and 13
   * local time and date, 48 the user id, 46 the encoded credentials, 47 fixed text, 61 the full
   * Ippadd string, 62 the BuatOngguh output, 63 fixed.
   */
  public void kirimloginiso() throws ParseException, ISOException, IOException, NoSuchAlgorithmException 
    {  
        ISOMsg networkReq=new ISOMsg();
        networkReq.setMTI("0200");
        networkReq.set(3,"191000");    
        Date currentTime = new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("MMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        networkReq.set(7, sdf.format(currentTime));
        String buatstand = new BuatStandNumber().standnumber();
        networkReq.set(11,buatstand);
        networkReq.set(12,new SimpleDateFormat("HHmmss").format(new java.util.Date()));
        networkReq.set(13,new SimpleDateFormat("MMdd").format(new java.util.Date()));
        String isi48=txtuserid.getText();
        networkReq.set(48,isi48);
         String passwordketik = new String(jtxtpswd.getPassword());
        String password = SimpleMD5.MD5(passwordketik);
        // Index 1 of the split is the address part; an Ippadd without "/" throws
        // ArrayIndexOutOfBoundsException to the caller.
        String[] Ippaddvpn = Ippadd.split("/");   
      
           for (int i = 0; i < Ippaddvpn.length; i++) {
               System.out.println(Ippaddvpn[i]);
           }
         String ippcvpn=Ippaddvpn[1];
        // Credentials joined with ":" in the order activation code, user id, password hash,
        // Machineid, address.
        String isi46=bkdaktivasi.getLabel()+":"+txtuserid.getText()+ ":" + password+":"+Machineid+":"+ippcvpn;
        StringXORer xtrsmta = new StringXORer();
        // The XOR key for field 46 is the user id itself, which also travels in clear in field 48;
        // the reply's field 46 is decoded with its field 48 the same way.
        networkReq.set(46,xtrsmta.encode(isi46,isi48));
        networkReq.set(47,"runing text");
        networkReq.set(61,Ippadd);
          // Feeds the STAN and the same encoded field-46 text into BuatOngguh and reads the whole
          // stream into memory as UTF-8 text for field 62.
          InputStream onguh1 = BuatOngguh.OngguhInputStream(buatstand,(xtrsmta.encode(isi46,isi48)));
          ByteArrayOutputStream result = new ByteArrayOutputStream();
          byte[] buffer = new byte[1024];
          int length;
          while ((length = onguh1.read(buffer)) != -1) {
               result.write(buffer, 0, length);
              }
          String onguh = result.toString("UTF-8");
        networkReq.set(62,  onguh);
        networkReq.set(63,"212121");
        // soket must already be assigned by konek_old; here it is only reconnected when it is not
        // connected.
        if (!soket.isConnected()) {
            soket.connect();
        }
        soket.send(networkReq);
        // The timeout is set after send, so it governs the receive below.
        soket.setTimeout(60000);       
       System.out.print("kirim.....\n ");
       try{
         reply = soket.receive();
          if(reply != null){
            // getString returns null for an absent field; a reply without field 39 makes the first
            // switch throw NullPointerException, which none of the catch clauses here handle.
            String str39on=reply.getString(39);
            String str46ondecode=reply.getString(46);
            String str47on=reply.getString(47);
            String str48on=reply.getString(48);
            String str62on=reply.getString(62);
            // Each switch tests a single code and falls into an empty default, so at most one
            // message shows; codes other than 01, 02, 68 and 00 produce no dialog.
            switch( str39on )  
                          {  
                              case "01" :  
                                   JOptionPane.showMessageDialog(null, "Userid atau Password Salah");
                              default :
                           
                          }
            switch( str39on )  
                {  
                    case "02" :  
                         JOptionPane.showMessageDialog(null, "Koneksi Putus");
                    default :
                   
                }
             switch( str39on )  
                {  
                    case "68" :  
                         JOptionPane.showMessageDialog(null, "Koneksi Time Out (68)");
                    default :
                   
                }
             switch( str39on )  
               {  
                    case "00" : 
                StringXORer xtrresp = new StringXORer();
                String str46on=xtrresp.decode(str46ondecode, str48on);
                
                  // The decoded field 46 must hold at least eight ":"-separated parts, e.g.
                  // "u1:CITY:01:A9:2:P1:Name:K3" yields level "2" at index 4 and so kondisiLogin
                  // 2; fewer parts throw ArrayIndexOutOfBoundsException.
                  String[] potongclient= str46on.split(":");   
                   for (int i = 0; i < potongclient.length; i++) {
                       System.out.println(potongclient[i]);
                   }
                 String cuserid=potongclient[0];
                 String ckota=potongclient[1];
                 String ckdkota=potongclient[2];
                 String ckdagen=potongclient[3];
                 String clevel=potongclient[4];
                 String ckdpengelola=potongclient[5];
                 String cnama=potongclient[6];
                 String ckdkorlap=potongclient[7];
                
                 kodeaktivasi=bkdaktivasi.getLabel();
                userLogin=cuserid;
                pasword=password;
                // The announcement text comes from reply field 47, not from the decoded record.
                pengumuman=str47on;
                level=clevel;
                kodeagen=ckdagen;
                deviceid=Machineid;
                kdpengelola=ckdpengelola;
                lkotaorigin=ckota;
                lkdkotaorigin=ckdkota;
                namaagen=cnama;
                kdkorlap=ckdkorlap;
                 // Same level mapping as the HTTP path: an empty level clears the inputs, "1" to
                 // "3" map to themselves, anything else maps to 4, and every non-empty level opens
                 // the menu.
                 if (level.equals("")) {
                    JOptionPane.showMessageDialog(null, "USERNAME atau PASSWORD SALAH");
                    this.clear();
                  } else {
                     if (level.equals("1")) {
                            kondisiLogin=1;
                            new menu().setVisible(true);
                            dispose();
                        }else if(level.equals("2")) {
                              kondisiLogin=2;
                              new menu().setVisible(true);
                             dispose();
                           }else if(level.equals("3")) {
                             kondisiLogin=3;
                             new menu().setVisible(true);
                            dispose();
                           }else{
                               kondisiLogin=4;
                              new menu().setVisible(true);
                             dispose();
                           }
                   }
               }
           }
        }
        catch(IOException t)
        {
         // Receive and decode failures all share the one time-out message.
         JOptionPane.showMessageDialog(null, "Koneksi Time Out (68) ");
              System.out.print("reply null.... ");
        }
    catch(ISOException t)
        {    
            JOptionPane.showMessageDialog(null, "Koneksi Time Out (68) ");
              System.out.print("reply null.... ");       
        }
        catch( HeadlessException t)
        {    
         JOptionPane.showMessageDialog(null, "Koneksi Time Out (68) ");
              System.out.print("reply null.... ");       
        }
      
    }
    
    
    
    /**
     * Sends an ISO 8583 0800 network message and sets labelsystem to "SYSTEM READY" only when
     * response code 39 is "00". Fields 18, 32, 37 and 41 are fixed values, and the other response
     * codes only show a message.
     */
    public void kirimsignon() throws ParseException, ISOException, IOException 
    {
        ISOMsg networkReq=new ISOMsg();
        networkReq.setMTI("0800");
        Date currentTime = new Date();

        SimpleDateFormat sdf=new SimpleDateFormat("MMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        networkReq.set(7, sdf.format(currentTime));
        String datestand = new SimpleDateFormat("HHmmss").format(new java.util.Date());
        // The STAN is the local HHmmss read as a number plus 1021, e.g. 093000 gives 93000 + 1021
        // = 94021; the leading zero is lost, so the field length varies with the hour.
        int stan_nomor= Integer.parseInt(datestand)+1021;
        networkReq.set(11,Integer.toString(stan_nomor));
        networkReq.set(12,new SimpleDateFormat("HHmmss").format(new java.util.Date()));
        networkReq.set(13,new SimpleDateFormat("MMdd").format(new java.util.Date()));
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // Field 15 is tomorrow's MMdd; Calendar.add rolls the month, so the last day of a month
        // gives day 01 of the next month.
        cal.add(java.util.Calendar.DATE, 1);
        networkReq.set(15,new SimpleDateFormat("MMdd").format(cal.getTime()));
        networkReq.set(18,"5131");
        networkReq.set(32,"000114");
        networkReq.set(37,"000000000000");
        networkReq.set(41,"12341234");
        // Field 62 joins Machineid and the InetAddress text, which itself reads
        // "hostname/address", with a "|".
        networkReq.set(62,Machineid+"|"+IPaddress);
        
         if (!soket.isConnected()) {
            soket.connect();
        }
         soket.send(networkReq);
        // The 10-second timeout is set after send, so it applies only to the receive below.
        soket.setTimeout(10000);
        System.out.print("kirim.....\n ");
         try{   
         reply = soket.receive(); 
          if(reply != null){
            // As in kirimloginiso, a reply without field 39 makes the switch throw
            // NullPointerException outside the catch clauses.
            String str39on=reply.getString(39);
            
           switch( str39on )  
                {  
                    case "02" :  
                        JOptionPane.showMessageDialog(null, "Koneksi Putus"); 
                    default :
                   
                }
             switch( str39on )  
                {  
                    case "68" :  
                        JOptionPane.showMessageDialog(null, "Koneksi Time Out (68)");
                    default :
                   
                }
             
             // Only "00" changes the readiness label; every other outcome leaves it at its
             // previous text.
             switch( str39on )  
               {  
                    case "00" :
                          labelsystem.setText("SYSTEM READY");
                        default :
                   
                }         
        }
        }
        catch(IOException t)
        {
          // A receive error shows the time-out message, and the readiness label stays unchanged.
          JOptionPane.showMessageDialog(null, "Koneksi Time Out (68) ");
          System.out.print("reply null .... ");
        }
        catch(ISOException t)
        {         
            JOptionPane.showMessageDialog(null, "Koneksi Time Out (68) ");
              System.out.print("reply null .... ");     
        }
        catch( HeadlessException t)
        {    
         JOptionPane.showMessageDialog(null, "Koneksi Time Out (68) ");
              System.out.print("reply null .... ");       
        }
    }

}
