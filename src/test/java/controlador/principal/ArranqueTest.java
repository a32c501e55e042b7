package controlador.principal;

import static org.junit.Assert.*;

import java.awt.Frame;

import javax.swing.JFrame;

import org.junit.Test;

/** J1: el arranque abre el marco con el tamaño pedido, redimensionable y que cierra el programa. */
public class ArranqueTest {

	@Test
	public void abreElMarcoConElTamanoPedido() throws Exception {
		TreevolutionMain main = new TreevolutionMain(true, 640, 480);
		JFrame marco = null;
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f instanceof JFrame)
				marco = (JFrame) f;
		assertTrue(marco.isResizable());
		assertEquals(JFrame.EXIT_ON_CLOSE, marco.getDefaultCloseOperation());
		TreevolutionApplet ta = main.tf.ta;
		for (int i = 0; i < 50 && ta.frameCount < 2; i++)
			Thread.sleep(100);
		assertEquals(640, ta.width);
		assertEquals(480, ta.height);
		ta.stop();
		marco.dispose();
	}
}
