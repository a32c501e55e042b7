package controlador.principal;

import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.rules.ExternalResource;

/**
 * El applet en su marco, unido como lo une el programa, con los eventos de ratón y teclado
 * entregados por AWT: Processing los atiende en su hilo al final de un fotograma, así que tras
 * tres fotogramas el evento está atendido y draw() ha vuelto a situar los nodos.
 */
class VentanaPrueba extends ExternalResource {

	TreevolutionApplet ta;

	@Override
	protected void before() throws InterruptedException {
		ta = new TreevolutionPanel(new Dimension(1024, 768), false).ta;
		esperarFotogramas(3);
	}

	void esperarFotogramas(int n) throws InterruptedException {
		int fin = ta.frameCount + n;
		for (int i = 0; i < 300 && ta.frameCount < fin; i++)
			Thread.sleep(20);
	}

	/** Entrega el fichero por el mismo método que llama el diálogo de abrir */
	void abrir(File fichero) throws InterruptedException {
		ta.archivoSeleccionado(fichero);
		esperarFotogramas(3);
	}

	void abrir(String ejemplo) throws InterruptedException {
		abrir(new File("src/test/resources/" + ejemplo));
	}

	void raton(int tipo, int x, int y) throws InterruptedException {
		MouseEvent e = new MouseEvent(ta, tipo, System.currentTimeMillis(),
				tipo == MouseEvent.MOUSE_MOVED ? 0 : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1);
		if (tipo == MouseEvent.MOUSE_MOVED)
			ta.mouseMoved(e);
		else if (tipo == MouseEvent.MOUSE_PRESSED)
			ta.mousePressed(e);
		else if (tipo == MouseEvent.MOUSE_DRAGGED)
			ta.mouseDragged(e);
		else
			ta.mouseReleased(e);
		esperarFotogramas(3);
	}

	/** Pulsar, arrastrar y soltar */
	void arrastrar(int x1, int y1, int x2, int y2) throws InterruptedException {
		raton(MouseEvent.MOUSE_PRESSED, x1, y1);
		raton(MouseEvent.MOUSE_DRAGGED, x2, y2);
		raton(MouseEvent.MOUSE_RELEASED, x2, y2);
	}

	void clic(int x, int y) throws InterruptedException {
		raton(MouseEvent.MOUSE_PRESSED, x, y);
		raton(MouseEvent.MOUSE_RELEASED, x, y);
	}

	void tecla(char c) throws InterruptedException {
		ta.keyPressed(new KeyEvent(ta, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				c == '\b' ? KeyEvent.VK_BACK_SPACE : KeyEvent.VK_UNDEFINED, c));
		esperarFotogramas(3);
	}

	@Override
	protected void after() {
		ta.stop();
		SwingUtilities.getWindowAncestor(ta).dispose();
	}
}
