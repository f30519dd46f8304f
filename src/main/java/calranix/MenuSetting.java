package calranix;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

// SETTING PARAMETER: isi param.txt (kode aktivasi, pilihan server, printer)
public class MenuSetting extends javax.swing.JFrame {

    /**
     * Screen size taken once when the frame is created; the constructor uses it only to center the
     * window.
     */
    private Dimension UM = Toolkit.getDefaultToolkit().getScreenSize();
    /**
     * Relative path, so it resolves against the process working directory; set in the constructor
     * and reused by the save handler.
     */
    private File file;

    /**
     * Fails with FileNotFoundException when param.txt does not exist yet, before the window is
     * ever shown.
     */
    public MenuSetting() throws FileNotFoundException, IOException {
        initComponents();
        // Runs after initComponents because pack gives the frame its size; before that getWidth
        // and getHeight are zero and the window's corner would sit at the screen center. Example:
        // a 1920x1080 screen and a 300x150 frame give location (810, 465).
        setLocation(UM.width/2-getWidth()/2,UM.height/2-getHeight()/2);
        file = param.setFile("param.txt");
        // Needs at least three lines or the indexing below throws ArrayIndexOutOfBoundsException;
        // any lines after the third are not shown and are gone after the next save.
        String[] hasil = param.fileRead(file);
        txtkdaktivasi.setText(hasil[0]);
        txthost.setText(hasil[1]);
        txtprinter.setText(hasil[2]);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtkdaktivasi = new JTextField();
        txthost = new JTextField();
        txtprinter = new JTextField();
        jButtonSimpan = new JButton();
        jButtonKeluar = new JButton();

        // Closing only disposes this window, so the rest of the application keeps running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("SETTING PARAMETER");

        jLabel1.setText("Kode Aktivasi");

        jLabel2.setText("Server (1, 11, lain = lokal)");

        jLabel3.setText("Printer");

        // Not editable, so Simpan writes the code back exactly as it was read, untrimmed.
        txtkdaktivasi.setEditable(false);
        txtkdaktivasi.setFont(new Font("Tahoma", 1, 12));

        txthost.setFont(new Font("Tahoma", 1, 12));

        txtprinter.setFont(new Font("Tahoma", 1, 12));

        jButtonSimpan.setText("Simpan");
        jButtonSimpan.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSimpanActionPerformed(evt);
            }
        });

        jButtonKeluar.setText("Keluar");
        // Closes without touching param.txt.
        jButtonKeluar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        // Horizontal layout: a label column, then a column holding the 160-pixel fields with the
        // two buttons side by side beneath them.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtkdaktivasi, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txthost, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtprinter, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jButtonSimpan)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonKeluar)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertical layout: each label shares a baseline with its field, and a larger unrelated gap
        // separates the buttons from the last row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(txtkdaktivasi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(txthost, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(txtprinter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonSimpan)
                    .addComponent(jButtonKeluar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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

        // Sizes the frame to the layout's preferred size; the constructor's centering depends on
        // this.
        pack();
    }

    // simpan tiga baris, dalam bentuk yang sama dengan buatfilekdaksi di LoginCalraNix
    private void jButtonSimpanActionPerformed(ActionEvent evt) {
        try {
            // The false flag truncates param.txt, so the file holds only the three lines written
            // below.
            PrintWriter out = new PrintWriter(new FileWriter(file, false));
            // Line order must match the indices the constructor reads: 0 code, 1 server, 2
            // printer. println writes the platform line separator, which BufferedReader.readLine
            // in param.fileRead accepts.
            out.append(txtkdaktivasi.getText()).println();
            out.append(txthost.getText().trim()).println();
            out.append(txtprinter.getText().trim()).println();
            // Closing flushes the buffered writer; without it the lines may never reach the disk.
            out.close();
            // Values are only stored here; the message tells the user they apply when the
            // application is opened again.
            JOptionPane.showMessageDialog(null, "Parameter berhasil disimpan, berlaku saat aplikasi dibuka lagi");
            dispose();
        } catch (IOException ex) {
            // Only the FileWriter constructor can throw here, for example when the file cannot be
            // opened for writing; PrintWriter's write methods report errors through checkError
            // instead of exceptions.
            Logger.getLogger(MenuSetting.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Parameter gagal disimpan", "Warning", JOptionPane.ERROR_MESSAGE);
        }
    }

    private JButton jButtonKeluar;
    private JButton jButtonSimpan;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JTextField txtkdaktivasi;
    private JTextField txthost;
    private JTextField txtprinter;
}
