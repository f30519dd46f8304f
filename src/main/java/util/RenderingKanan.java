/*
 * Table cell renderer that shows every cell's content right-aligned.
 */
package util;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// isi sel tabel rata kanan
public class RenderingKanan extends DefaultTableCellRenderer {

    public RenderingKanan() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
