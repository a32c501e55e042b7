package controlador.principal;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import modelo.grafo.ToLNode;

import org.junit.Rule;
import org.junit.Test;

import vista.interfaz.botonera.Botonera;
import vista.representacionGrafo.Circle;
import vista.representacionGrafo.DiagramaBarras;
import vista.representacionGrafo.InfoPosicionNodoCirculo;

/** J8 búsqueda y selección, J9 diagrama de barras del nodo elegido y J10 opciones de etiqueta. */
public class SeleccionTest {

	@Rule
	public VentanaPrueba v = new VentanaPrueba();

	@Test
	public void buscarYElegirUnNodoEnLaListaYEnElCirculo() throws Exception {
		v.abrir("lenguajes.xml");
		Botonera lista = v.ta.botonera;
		v.tecla('a');
		v.tecla('l');
		// "al": Algol y Pascal
		assertEquals(Botonera.NO_INDICE_BOTONERA, lista.getIndiceBoton("Fortran"));
		assertEquals(1, lista.getIndiceBoton("Pascal"));
		v.tecla('\b');
		assertEquals(2, lista.getIndiceBoton("Pascal"));
		v.tecla('\b');
		assertEquals(5, lista.getIndiceBoton("Scheme"));
		// Lista en el orden del fichero (sus nodos no tienen nombre, solo id); botones de 26 píxeles desde y 45
		v.clic(100, 45 + 3 * 26 + 10);
		assertEquals("Pascal", v.ta.idSeleccionado);
		assertEquals("Pascal", lista.getIdUltimoBotonPulsado());
		Circle c = v.ta.circulo;
		assertTrue(c.getSector(0).estaSeleccionado());
		assertFalse(c.getSector(1).estaSeleccionado());
		assertTrue(c.getAnillo(13).estaSeleccionado());
		assertFalse(c.getAnillo(3).estaSeleccionado());
		assertEquals("Pascal\n5.0", v.ta.cuadroInfo.getTexto());
		// El botón de anchura (bajo la lista, en x 188) la ensancha: un clic en x 250 alcanza la fila de C
		v.arrastrar(196, 677, 296, 677);
		assertTrue(v.ta.botonera.cursorEncimaBotonAnchura(292, 677));
		v.clic(250, 45 + 4 * 26 + 10);
		assertEquals("C", v.ta.idSeleccionado);
		// Un nodo del círculo
		InfoPosicionNodoCirculo lisp = (InfoPosicionNodoCirculo) v.ta.posiciones.get("Lisp");
		v.clic(lisp.getCoordenada().getX(), lisp.getCoordenada().getY());
		assertEquals("Lisp", v.ta.idSeleccionado);
		assertEquals("Lisp", lista.getIdUltimoBotonPulsado());
		assertTrue(c.getSector(1).estaSeleccionado());
		assertFalse(c.getSector(0).estaSeleccionado());
		assertTrue(c.getAnillo(1).estaSeleccionado());
	}

	@Test
	public void diagramaConUnaBarraPorHijoOrdenadoDeTresFormas() throws Exception {
		v.abrir("hominidos.nwk");
		// Hominidae, la raíz, en el centro del círculo
		v.clic(622, 329);
		// Al filtrar la lista sigue pulsado (su etiqueta no es su id)
		v.tecla('h');
		assertEquals("5", v.ta.botonera.getIdUltimoBotonPulsado());
		DiagramaBarras d = v.ta.diagrama;
		assertEquals(3, d.getNumBarras());
		v.clic(719, 623);
		assertEquals(Arrays.asList("Gorilla", "Homininae", "Pongo"), ids(d));
		v.clic(774, 623);
		assertEquals(Arrays.asList(1f, 1f, 2f), valores(d));
		v.clic(829, 623);
		assertEquals(Arrays.asList(2f, 1f, 1f), valores(d));
		// Barra resaltada bajo el cursor
		v.raton(java.awt.event.MouseEvent.MOUSE_MOVED, 700, 705);
		assertEquals(0, d.getIndiceBarraResaltada());
		// Una hoja no tiene diagrama
		InfoPosicionNodoCirculo homo = (InfoPosicionNodoCirculo) v.ta.posiciones.get("0");
		v.clic(homo.getCoordenada().getX(), homo.getCoordenada().getY());
		assertNull(v.ta.diagrama);
	}

	static Vector<String> ids(DiagramaBarras d) {
		Vector<String> ids = new Vector<String>();
		for (int i = 0; i < d.getNumBarras(); i++)
			ids.add(d.getBarra(i).getId());
		return ids;
	}

	static Vector<Float> valores(DiagramaBarras d) {
		Vector<Float> valores = new Vector<Float>();
		for (int i = 0; i < d.getNumBarras(); i++)
			valores.add(d.getBarra(i).getValor());
		return valores;
	}

	@Test
	public void lasOpcionesCambianLasEtiquetas() throws Exception {
		v.abrir("aves.xml");
		ToLNode kiwi = v.ta.grafo.getNodo("3");
		ToLNode raiz = v.ta.grafo.getNodo("0");
		assertEquals("Kiwi", v.ta.etiqueta(kiwi));
		v.clic(260, 20);
		assertEquals("", v.ta.etiqueta(kiwi));
		v.clic(350, 20);
		assertEquals("3", v.ta.etiqueta(kiwi));
		v.clic(430, 20);
		assertEquals("", v.ta.etiqueta(kiwi));
		v.clic(260, 20);
		v.clic(500, 20);
		assertEquals("Kiwi", v.ta.etiqueta(kiwi));
		assertEquals("", v.ta.etiqueta(raiz));
	}
}
