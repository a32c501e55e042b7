package controlador.principal;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import org.junit.Rule;
import org.junit.Test;

import vista.representacionGrafo.Columna;
import vista.representacionGrafo.CuadroLineal;
import vista.representacionGrafo.InfoPosicionNodoCirculo;
import vista.representacionGrafo.InfoPosicionNodoCuadro;

/**
 * J11 la vista lineal, con lenguajes.xml en 1024x768: cuadro desde (250, 70) de 644x518, una
 * columna por año de 1957 a 1975 y una fila por árbol (alturas 259, 129 y 129).
 */
public class VistaLinealTest {

	@Rule
	public VentanaPrueba v = new VentanaPrueba();

	@Test
	public void columnasFilasYPosicionesConOjoDePezIntervaloYSeleccion() throws Exception {
		v.abrir("lenguajes.xml");
		v.clic(140, 20);
		CuadroLineal cuadro = v.ta.cuadro;
		assertEquals(19, cuadro.getNumColumnas());
		// Pascal: al principio de la columna de 1970, a un cuarto de la fila de su árbol
		InfoPosicionNodoCuadro pascal = (InfoPosicionNodoCuadro) v.ta.posiciones.get("Pascal");
		assertEquals(cuadro.getColumna(13).getCoordXInicio(), pascal.getX(), 0.01);
		assertEquals(70 + 259 / 4, pascal.getY());
		assertEquals(259, pascal.getFila().getAltura());
		assertEquals(129, ((InfoPosicionNodoCuadro) v.ta.posiciones.get("Scheme")).getFila().getAltura());
		// Ojo de pez sobre la columna 3
		Columna c3 = cuadro.getColumna(3);
		v.raton(MouseEvent.MOUSE_MOVED, c3.getCoordXInicio() + c3.getAnchura() / 2, 300);
		assertTrue(c3.getAnchura() > cuadro.getColumna(18).getAnchura() + 5);
		v.raton(MouseEvent.MOUSE_MOVED, 950, 300);
		assertEquals(644 / 19, cuadro.getColumna(18).getAnchura());
		// La barra de fechas elige las columnas visibles
		v.arrastrar(275, 663, 365, 663);
		assertEquals(13, cuadro.getNumUltimaColumnaVisible());
		assertNull(v.ta.posiciones.get("C"));
		// La columna del nodo elegido queda marcada
		pascal = (InfoPosicionNodoCuadro) v.ta.posiciones.get("Pascal");
		v.clic((int) pascal.getX(), pascal.getY());
		assertTrue(cuadro.getColumna(13).estaSeleccionada());
		assertFalse(cuadro.getColumna(3).estaSeleccionada());
		// Vuelta a la vista radial
		v.clic(140, 20);
		assertTrue(v.ta.posiciones.get("Pascal") instanceof InfoPosicionNodoCirculo);
	}
}
