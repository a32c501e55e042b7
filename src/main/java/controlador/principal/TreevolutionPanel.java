package controlador.principal;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

/*
 * 	Clase TreevolutionPanel - Permite ejecutar la clase TreevolutionApplet desde un panel.
 *	
 *	Implementación:
 *		Un Panel se inicializa con dos valores (x,y), el ancho y alto de la aplicacion, con los que se 
 *		llama a TreevolutionFrame. 
 *		
 *		TreevolutionFrame lo que hace, es ejecutar el TreevolutionApplet con esos valores.
 */
public class TreevolutionPanel extends JPanel {

  private static final long serialVersionUID = 5230633332286449955L;

  TreevolutionApplet ta;
  private int ancho, alto;

  /**
   * ancho and alto must be set before the frame is built, because the frame sizes the applet from
   * them.
   */
  public TreevolutionPanel(Dimension dim, boolean resizable) {

    this.setName("Sigitalizer ");
    alto = (int)dim.getHeight();
    ancho = (int)dim.getWidth();
    this.setPreferredSize(new Dimension(ancho, alto));

    TreevolutionFrame tf = new TreevolutionFrame(resizable);

    tf.setVisible(true);
    // The panel stays hidden; the applet is shown in its own frame.
    this.setVisible(false);
  }


  /**
   * Stores the applet in the outer field ta, so the panel keeps a reference to it.
   */
  private class TreevolutionFrame extends JFrame {

    private static final long serialVersionUID = -772247234194246596L;

    public TreevolutionFrame() {

      ta = new TreevolutionApplet();
      this.add(ta);
      ta.init();
      ta.size(ancho, alto);

    }

    public TreevolutionFrame(boolean resizable) {

      ta = new TreevolutionApplet();
      this.add(ta);
      ta.init();
      ta.size(ancho, alto);
      // El marco toma el tamaño del applet; al cerrarlo termina el programa
      ta.setPreferredSize(new Dimension(ancho, alto));
      this.setResizable(resizable);
      this.setDefaultCloseOperation(EXIT_ON_CLOSE);
      this.pack();

    }
  }
}
