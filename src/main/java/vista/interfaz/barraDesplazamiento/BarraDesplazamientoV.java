package vista.interfaz.barraDesplazamiento;

import processing.core.PApplet;

/**
 * Clase barra de desplazamiento/scroll sobre la que se desliza un cuadrado que puede estar en
 * varias posiciones discretas.
 * El cuadrado saltará a una posición cercana a la actual de entre las discretas.
 * Clase abstracta de la que heredar: En las clases derivadas se puede determinar la apariencia.
 * Vertical: <code>x,y1</code> es el extremo superior y <code>x, y2</code> es el extremo inferior.
 */
public abstract class BarraDesplazamientoV extends BarraDesplazamiento {

	/**
	 * Constructor que crea el objeto.
	 * @param miX posición <code>x</code> del deslizador.
	 * @param miY posición <code>y</code> de inicio de desplazamiento del deslizador.
	 * @param miSize alto del desplazamiento del deslizador.
	 * @param miNumPosDeslizador número de posiciones del deslizador desde el inicio hasta el final.
	 * @param miVentana la ventana donde se representará la barra de desplazamiento.
	 */
	public BarraDesplazamientoV(int miX, int miY, int miSize, int miNumPosDeslizador, PApplet miVentana)
	{
		super(miX, miY, miSize, miNumPosDeslizador, miVentana);

		// For a vertical bar the position is a y pixel from y (top) to y + size. The slider starts
		// at the top with index 0.
		minPosDeslizador = y; 
		maxPosDeslizador = y+size;
		posDeslizador = minPosDeslizador;
		numPosActual = 0;
	}	

	/**
	 * Actualizar la barra. Para ello se debe pasar la posición del cursor del ratón.
	 * <ul>
	 *   <li>Cambia el color de la barra y del deslizador según esté pulsado
	 *       o el cursor esté encima del deslizador.</li>
	 *   <li>Si el deslizador está pulsado, actualiza la posición del deslizador acorde con <code>cursorY</code></li>
	 * </ul>
	 * @param cursorX posición <code>x</code> del cursor del ratón.
	 * @param cursorY posición <code>y</code> del cursor del ratón.
	 */
	@Override
	public void actualizar(int cursorX, int cursorY)
	{
		// Actualiza el color del deslizador en función del emplazamiento del cursor
		super.actualizar(cursorX, cursorY);
	
		// While pressed, the slider follows cursorY only and is snapped to a stop; cursorX is
		// ignored.
		if(deslizadorPulsado) {  // Si está pulsado, pintar el deslizador en la nueva posición
			setPosicionDeslizador(cursorY);
		}
	}
}
