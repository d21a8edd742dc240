import javax.swing.JScrollBar;

/**
 * Scrollbar over min..max, both ends reachable (no extent), starting at 0.
 */
class JScrollBar2 extends JScrollBar {

  JScrollBar2(int orientation, int min, int max) {
    // Extent 0, so setValue can reach both min and max.
    super(orientation, 0, 0, min, max);
  }

} // end of Class
