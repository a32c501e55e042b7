package controlador.principal;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import vista.representacionGrafo.Circle;
import vista.representacionGrafo.InfoPosicionNodoCirculo;
import vista.representacionGrafo.Sector;

/**
 * J4 ojo de pez, J5 intervalo de fechas, J6 giro y J7 anchura de sector, con lenguajes.xml en
 * una ventana de 1024x768: círculo de centro (622, 329) y radio 259, 19 anillos (1957..1975).
 */
public class ControlesRadialesTest {

	static final int CX = 622, CY = 329;

	@Rule
	public VentanaPrueba v = new VentanaPrueba();
	Circle c;

	@Before
	public void abrir() throws Exception {
		v.abrir("lenguajes.xml");
		c = v.ta.circulo;
	}

	@Test
	public void ojoDePezEnsanchaLosAnillosBajoElCursorYLaBarraLoAumenta() throws Exception {
		v.raton(MouseEvent.MOUSE_MOVED, CX, CY - 100);
		int anchoCursor = c.getAnillo(7).getAnchura();
		assertTrue(anchoCursor > c.getAnillo(18).getAnchura() + 5);
		// Barra de distorsión: de 1.2 a 2.8
		assertEquals(1.2f, c.getDistorsionOjoDePez(), 0.001);
		v.arrastrar(300, 713, 460, 713);
		assertEquals(2.8f, c.getDistorsionOjoDePez(), 0.001);
		v.raton(MouseEvent.MOUSE_MOVED, CX, CY - 100);
		assertTrue(c.getAnillo(7).getAnchura() > anchoCursor);
		// Fuera del círculo vuelven a ser iguales (los 12 primeros con un píxel del resto)
		v.raton(MouseEvent.MOUSE_MOVED, CX + 300, CY);
		assertEquals(259 / 19, c.getAnillo(18).getAnchura());
		assertEquals(259 / 19 + 1, c.getAnillo(7).getAnchura());
	}

	@Test
	public void losDeslizadoresDeFechasEligenLosAnillosVisibles() throws Exception {
		// El primer deslizador muestra la fecha mayor: 5 posiciones a la derecha, 1970
		v.arrastrar(275, 663, 365, 663);
		assertEquals(5, v.ta.barraFechas.getNumPosActualDeslizador1());
		assertEquals(13, c.getNumUltimoAnilloVisible());
		// El segundo muestra la menor: 2 posiciones a la izquierda, 1959
		v.arrastrar(585, 663, 547, 663);
		assertEquals(2, c.getNumPrimerAnilloVisible());
		assertEquals(0, c.getAnillo(3).getRadioInterno() - c.getAnillo(2).getRadioExterno());
		assertNull(v.ta.posiciones.get("Fortran"));
		assertNull(v.ta.posiciones.get("Scheme"));
		assertNotNull(v.ta.posiciones.get("Pascal"));
		// El central (en x 455) mueve el intervalo entero 3 posiciones a la izquierda
		v.arrastrar(455, 673, 405, 673);
		assertEquals(5, c.getNumPrimerAnilloVisible());
		assertEquals(16, c.getNumUltimoAnilloVisible());
	}

	@Test
	public void elAsaGiraElCirculo() throws Exception {
		v.arrastrar(CX, CY - 259, CX + 200, CY);
		assertEquals(Math.PI / 2, c.getAnguloInicial(), 0.001);
		assertEquals(Math.PI / 2, c.getSector(0).getCoordInicial().getAngulo(), 0.001);
		assertEquals(CX + 259, v.ta.botonGiro.getX(), 1);
	}

	@Test
	public void arrastrarElBordeFinalEnsanchaElSectorYLosNodosLoSiguen() throws Exception {
		Sector s = c.getSector(0);
		// Borde final del sector 0 en el ángulo PI (abajo), arrastrado hasta PI + 0.3
		v.arrastrar(CX, CY + 100, CX - 30, CY + 96);
		assertTrue(s.getAnchuraSector() > Math.PI + 0.1);
		InfoPosicionNodoCirculo algol = (InfoPosicionNodoCirculo) v.ta.posiciones.get("Algol");
		assertEquals(s.getMiddleAngle(), algol.getCoordenada().getAngulo(), 0.001);
	}
}
