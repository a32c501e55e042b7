/*
 * Starts the program: main reads the optional resizable flag and size from the arguments, and the
 * constructor builds a TreevolutionPanel with them. The panel opens its own frame.
 */
package controlador.principal;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JApplet;

/*
 * Almacena una nueva instancia del objeto TreevolutionPanel, para que se pueda
 * ejecutar desde un applet.
 */
public class TreevolutionMain extends JApplet {

	private static final long serialVersionUID = 5263753634191487598L;

	/**
	 * Panel that opens the visible frame.
	 */
	TreevolutionPanel tf;

	private final String titulo = "Treevolution 1.0";

	/**
	 * Only when both values are negative does the 300x330 default apply; otherwise the given pair
	 * is used as it is.
	 */
	public TreevolutionMain(boolean resizable, int userWidth, int userHeight) {
		Dimension d = null;
		if (userWidth < 0 && userHeight < 0)
			d = new Dimension(300, 330);
		else
			d = new Dimension(userWidth, userHeight);

		this.setMinimumSize(d);
		this.setPreferredSize(d);

		// The panel creates and shows its own frame, so the panel size is what sets the window
		// size.
		tf = new TreevolutionPanel(d, resizable);
		getContentPane().add(tf);
		tf.setBackground(Color.WHITE);

		setVisible(true);
	}

	/**
	 * Arguments: [resizable] or [resizable width height].
	 */
	public static void main(String args[]) {
		boolean resizable = false;
		int userWidth = -1;
		int userHeight = -1;
		if (args.length > 0) {
			// Any text other than "true" (case-insensitive) gives false.
			resizable = new Boolean(args[0]).booleanValue();
			if (args.length == 3) {
				// A non-numeric width or height throws NumberFormatException and ends main.
				userWidth = new Integer(args[1]);
				userHeight = new Integer(args[2]);
			} else if (args.length != 1 && args.length != 3) {
				System.err.println("Error: Treevolution usage:");
				System.err.println("\tjava -Xmx1024m -jar bin/te.jar [true|false] [width] [height]");
				System.err.println("\t\t [true|false] If true, Treevolution is resizable. Default false");
				System.err.println("\t\t [width] If specified, this is the initial width for Treevolution. ");
				System.err.println("\t\t [height] If specified, this is the initial height for Treevolution. ");
				System.err.println(
						"\t\t\t By default, it takes the screen width/height, of if the ratio width/height is less than 1.8, it takea a 4:3 configuration, using the height for the calculations");
			}
		}
		new TreevolutionMain(resizable, userWidth, userHeight);
	}

}
