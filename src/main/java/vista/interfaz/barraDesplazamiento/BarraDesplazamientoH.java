package vista.interfaz.barraDesplazamiento;

import processing.core.PApplet;

/**
 * Clase barra de desplazamiento/scroll sobre la que se desliza un cuadrado que puede estar en
 * varias posiciones discretas.
 * El cuadrado saltará a una posición cercana a la actual de entre las discretas.
 * Clase abstracta de la que heredar: En las clases derivadas se puede determinar la apariencia.
 * Horizontal: <code>x1,y1</code> es el extremo izquierdo y <code>x2, y2</code> es el extremo derecho.
 */
public abstract class BarraDesplazamientoH extends BarraDesplazamiento {

	/**
	 * Constructor que crea el objeto.
	 * @param miX posición <code>x</code> de inicio de desplazamiento del deslizador.
	 * @param miY posición <code>y</code> del deslizador.
	 * @param miSize ancho del desplazamiento del deslizador.
	 * @param miNumPosDeslizador número de posiciones del deslizador desde el inicio hasta el final.
	 * @param miVentana la ventana donde se representará la barra de desplazamiento.
	 */
	public BarraDesplazamientoH(int miX, int miY, int miSize, int miNumPosDeslizador, PApplet miVentana)
	{
		super(miX, miY, miSize, miNumPosDeslizador, miVentana);

		// For a horizontal bar the position is an x pixel from x to x + size. The slider starts at
		// the left end with index 0.
		minPosDeslizador = x; 
		maxPosDeslizador = x+size;
		posDeslizador = minPosDeslizador;
		numPosActual = 0;
	}	

	/**
	 * Actualizar la barra. Para ello se debe pasar la posición del cursor del ratón.
	 * <ul>
	 *   <li>Cambia el color de la barra y del deslizador según esté pulsado
	 *       o el cursor esté encima del deslizador.</li>
	 *   <li>Si el deslizador está pulsado, actualiza la posición del deslizador acorde con <code>cursorX</code></li>
	 * </ul>
	 * @param cursorX posición <code>x</code> del cursor del ratón.
	 * @param cursorY posición <code>y</code> del cursor del ratón.
	 */
	@Override
	public void actualizar(int cursorX, int cursorY)
	{
		// Actualiza el color del deslizador en función del emplazamiento del cursor
		super.actualizar(cursorX, cursorY);
		
		// The colours are updated first by super. While pressed, the slider follows cursorX only
		// and is snapped to a stop; cursorY is ignored.
		if (deslizadorPulsado) {  // Si está pulsado, pintar el deslizador en la nueva posición
			setPosicionDeslizador(cursorX);
		}
		
	}
}
