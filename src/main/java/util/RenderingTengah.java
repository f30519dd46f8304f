/*
 * Table cell renderer that shows every cell's content centered.
 */
package util;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// isi sel tabel rata tengah
public class RenderingTengah extends DefaultTableCellRenderer {

    public RenderingTengah() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }
}
