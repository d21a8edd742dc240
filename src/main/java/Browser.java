import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Help window: shows an HTML page, given relative to the codebase, in a non-editable pane. A page
 * that can't be read shows the error's text instead.
 */
class Browser extends JFrame {

  JEditorPane pane = new JEditorPane();

  Browser(URL codebase, String page) {
    pane.setEditable(false);
    getContentPane().add(new JScrollPane(pane));
    setPage(codebase, page);
  }

  public void setPage(URL codebase, String page) {
    try {
      // Resolves page against the codebase: "html/helpindex.html" with codebase
      // ".../target/classes/" gives ".../target/classes/html/helpindex.html".
      URL url = new URL(codebase, page);
      // Only a first load fails here at once; later ones read in the background and fail silently.
      url.openStream().close();
      pane.setPage(url);
    }
    catch (IOException e) {
      // Plain text, so the exception's text is shown as written and not read as HTML.
      pane.setContentType("text/plain");
      pane.setText(e.toString());
    }
  }

} // end of Class
