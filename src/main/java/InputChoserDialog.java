import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog to set the 64 gray values (0..255) of the target. OK writes them into the
 * InputTransfer only when all are valid; Cancel or closing the window leaves it unchanged.
 */
class InputChoserDialog extends JDialog implements ActionListener {

  /**
   * True means nothing was stored; only a valid OK sets it false.
   */
  boolean noChange = true;
  InputTransfer transfer;
  JTextField[][] fields = new JTextField[8][8];
  JButton okButton = new JButton("OK");
  JButton cancelButton = new JButton("Cancel");

  InputChoserDialog(JFrame owner) {
    // Modal, so setVisible in showDialog blocks until the dialog is disposed.
    super(owner, "Customize input", true);
    JPanel fieldPanel = new JPanel(new GridLayout(8,8));
    JPanel buttonPanel = new JPanel();
    for (int i=0;i<8;i++) {
      for (int j=0;j<8;j++) {
        fields[i][j] = new JTextField(3);
        fieldPanel.add(fields[i][j]);
      }
    }
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    getContentPane().add(fieldPanel, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    // Closing the window disposes the dialog without storing, so showDialog returns false.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    pack();
    setLocationRelativeTo(owner);
  }

  /**
   * Blocks until the dialog is closed; returns true when OK stored new values in t.matrix.
   */
  public boolean showDialog(InputTransfer t) {
    transfer = t;
    for (int i=0;i<8;i++)
      for (int j=0;j<8;j++)
        fields[i][j].setText(String.valueOf(t.matrix[i][j]));
    // Reset on each call, since the same dialog can be shown again.
    noChange = true;
    setVisible(true);
    return !noChange;
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == okButton) {
      // isValid shows its own error; the dialog stays open on the first bad value.
      for (int i=0;i<8;i++)
        for (int j=0;j<8;j++)
          if (!DctUtils.isValid(fields[i][j].getText().trim(), 0, 255)) return;
      // Runs only after all 64 values are checked, so the matrix is never partly overwritten.
      for (int i=0;i<8;i++)
        for (int j=0;j<8;j++)
          transfer.matrix[i][j] = Integer.parseInt(fields[i][j].getText().trim());
      noChange = false;
    }
    dispose();
  }

} // end of Class
