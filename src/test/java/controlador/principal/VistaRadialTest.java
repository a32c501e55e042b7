/*
 * Checks opening trees and the radial layout through VentanaPrueba, which builds the applet in a
 * 1024x768 window and waits three frames after each load or event before assertions read state.
 * Each test loads a sample from src/test/resources, then inspects the graph, tree set, circle and
 * position map held by the applet. A failed load must show its message and leave the previous
 * graph and circle in place.
 */
package controlador.principal;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import vista.representacionGrafo.Anillo;
import vista.representacionGrafo.Circle;
import vista.representacionGrafo.InfoPosicionNodoCirculo;
import vista.representacionGrafo.Sector;

/** J2 abrir un árbol y J3 la vista radial. */
public class VistaRadialTest {

	@Rule
	public VentanaPrueba v = new VentanaPrueba();

	@Test
	public void abrirConstruyeUnArbolPorRaizYPorNodoConVariosPadres() throws Exception {
		v.abrir("lenguajes.xml");
		assertEquals(6, v.ta.grafo.getNumNodos());
		// The roots come back in this order, one tree each.
		assertEquals(Arrays.asList("Fortran", "Lisp", "Scheme"), v.ta.arboles.getIdNodosRaiz());
		// No message box means the load raised no error.
		assertNull(v.ta.cuadroMensaje);
	}

	@Test
	public void unFicheroQueFallaMuestraSuMensajeYDejaElArbolAnterior() throws Exception {
		v.abrir("hominidos.nwk");
		Circle circulo = v.ta.circulo;
		File roto = File.createTempFile("roto", ".xml");
		roto.deleteOnExit();
		// The unclosed elements make the parser fail, so the message begins with the analyser
		// exception's name.
		Files.write(roto.toPath(), "<phyloxml><phylogeny><clade>".getBytes("UTF-8"));
		v.abrir(roto);
		assertTrue(v.ta.cuadroMensaje.getTexto().startsWith("ExcepcionAnalizador"));
		// The graph still carries the name of the previously loaded file.
		assertEquals("hominidos", new File(v.ta.grafo.getNombre()).getName());
		// Más anillos de los que caben en el radio del círculo
		Files.write(roto.toPath(), "<Treevolution TreeName=\"t\"><Node NodeName=\"a\" Year=\"1\"/><Node NodeName=\"b\" Year=\"2000\"/></Treevolution>".getBytes("UTF-8"));
		v.abrir(roto);
		assertTrue(v.ta.cuadroMensaje.getTexto().contains("No hay espacio suficiente"));
		// The circle is the same instance, not rebuilt for the rejected tree.
		assertSame(circulo, v.ta.circulo);
		assertEquals(6, v.ta.grafo.getNumNodos());
	}

	@Test
	public void anillosSectoresYPosicionesDeUnPadreYSusHijos() throws Exception {
		v.abrir("lenguajes.xml");
		Circle c = v.ta.circulo;
		// Un anillo por año de 1957 a 1975 y un sector por árbol, ponderado por sus hojas (2, 1, 1)
		assertEquals(19, c.getNumAnillos());
		assertEquals(3, c.getNumSectores());
		// With 4 leaves in all, sector 0 gets 2/4 of 2π, which is π, and sector 1 gets 1/4, which
		// is π/2.
		assertEquals(Math.PI, c.getSector(0).getAnchuraSector(), 0.001);
		assertEquals(Math.PI / 2, c.getSector(1).getAnchuraSector(), 0.001);
		Sector s = c.getSector(0);
		// Algol, mayo de 1960: en el anillo 3, a 4/12 de su anchura, en medio de su sector
		InfoPosicionNodoCirculo algol = (InfoPosicionNodoCirculo) v.ta.posiciones.get("Algol");
		// Ring 3 is 1960, counting from 1957.
		Anillo a3 = c.getAnillo(3);
		assertEquals(a3.getRadioInterno() + a3.getAnchura() * 4 / 12f, algol.getCoordenada().getRadio(), 0.01);
		assertEquals(s.getCoordInicial().getAngulo() + s.getAnchuraSector() / 2, algol.getCoordenada().getAngulo(), 0.001);
		assertSame(s, algol.getSector());
		// Sus hijos Pascal y C se reparten su hueco
		InfoPosicionNodoCirculo pascal = (InfoPosicionNodoCirculo) v.ta.posiciones.get("Pascal");
		InfoPosicionNodoCirculo lenguajeC = (InfoPosicionNodoCirculo) v.ta.posiciones.get("C");
		assertEquals(c.getAnillo(13).getRadioInterno(), pascal.getCoordenada().getRadio(), 0.01);
		// Pascal and C each sit in the middle of one half of the sector, at a quarter and at three
		// quarters of its width.
		assertEquals(s.getCoordInicial().getAngulo() + s.getAnchuraSector() / 4, pascal.getCoordenada().getAngulo(), 0.001);
		assertEquals(s.getCoordInicial().getAngulo() + s.getAnchuraSector() * 3 / 4, lenguajeC.getCoordenada().getAngulo(), 0.001);
		assertTrue(algol.getAnchuraTextoInfo() > 0);
		// Scheme tiene su propio sector
		assertEquals("Scheme", ((InfoPosicionNodoCirculo) v.ta.posiciones.get("Scheme")).getSector().getId());
	}

	@Test
	public void elCirculoSigueAlTamanoDeLaVentana() throws Exception {
		v.abrir("lenguajes.xml");
		int radio = v.ta.circulo.getRadio();
		// The resize runs on the event thread and adds 200 pixels each way, so the radius grows by
		// half that, 100, once the five waited frames have redrawn.
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(v.ta).setSize(1224, 968));
		v.esperarFotogramas(5);
		assertEquals(radio + 100, v.ta.circulo.getRadio());
	}
}
