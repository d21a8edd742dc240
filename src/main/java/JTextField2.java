import javax.swing.JTextField;

/**
 * Text field of one coefficient; its name is the coefficient's, "U00".."U77". It starts at "0",
 * since every field is parsed at the first calculation.
 */
class JTextField2 extends JTextField {

  JTextField2(String name) {
    super("0", 4);
    // The name can be read back from the field itself through getName().
    setName(name);
  }

} // end of Class
