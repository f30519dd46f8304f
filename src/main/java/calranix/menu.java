/*
 * Main menu frame shown after login, with one button that opens the deposit-outlet window and
 * disposes this menu. Closing the menu with the window's close button ends the whole application.
 */
package calranix;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

// menu utama setelah login
public class menu extends javax.swing.JFrame {

    /**
     * Screen size read at construction, used only to center the frame.
     */
    private Dimension UM = Toolkit.getDefaultToolkit().getScreenSize();

    public menu() {
        initComponents();
        // Must follow initComponents, whose pack call sets the size this centering uses.
        setLocation(UM.width/2-getWidth()/2,UM.height/2-getHeight()/2);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jButtonDeposit = new JButton();

        // Unlike the settings window, closing this frame exits the JVM.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("MENU UTAMA SMTA");

        jLabel1.setFont(new Font("Tahoma", 1, 18));
        jLabel1.setText("MENU UTAMA");

        jButtonDeposit.setFont(new Font("Tahoma", 1, 12));
        // Lets the button be triggered from the keyboard with the look-and-feel's mnemonic key
        // plus D.
        jButtonDeposit.setMnemonic('d');
        jButtonDeposit.setText("DEPOSIT OUTLET");
        jButtonDeposit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDepositActionPerformed(evt);
            }
        });

        // Label above a button fixed at 220 by 40 pixels, with container gaps around them.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jButtonDeposit, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButtonDeposit, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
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

        pack();
    }

    private void jButtonDepositActionPerformed(ActionEvent evt) {
        // The new window is created and shown before this one is disposed, so a visible frame
        // exists throughout.
        new menudepositoutlet().setVisible(true);
        // dispose is not a window-close event, so EXIT_ON_CLOSE does not fire and the application
        // keeps running with the deposit window.
        dispose();
    }

    private JButton jButtonDeposit;
    private JLabel jLabel1;
    private JPanel jPanel1;
}
