package vista.interfaz.barraDesplazamiento;

import processing.core.PApplet;
import processing.core.PFont;

/**
 * Horizontal variant. The thumbs move along x from x to x + size, and the cursor's y is ignored
 * while dragging.
 */
public abstract class BarraDobleDesplazamientoH extends BarraDobleDesplazamiento
{

	public BarraDobleDesplazamientoH(int miX, int miY, int mySize, int miNumPosDeslizador, int miMinValor, PApplet miVentana, PFont miFuente)
	{
		// Llamamos al constructor de la clase base para que inicialice
		// lo propio de un objeto
		super(miX, miY, mySize, miNumPosDeslizador, miMinValor, miVentana, miFuente);
		// Definicion de la posicion de los deslizadores para los parametros
		// especificos de un deslizador horizontal
		minPosDeslizador = x;
		// With x 50 and size 200, the thumbs range over pixels 50 to 250.
		maxPosDeslizador = x + size;
		posDeslizador1 = minPosDeslizador;
		posDeslizador2 = maxPosDeslizador;
		posDeslizadorCentral = minPosDeslizador + (size / 2);

		numPosActualDeslizador1 = 0;
		numPosActualDeslizador2 = numPosDeslizador - 1;
		
	}

	/* Definición del metodo actualizar, que define la particularidad
	 * de un deslizador horizontal, donde el valor de actualizacion de la posicion del deslizador es simplemente la posicion x del cursor
	 */
	public void actualizar(int cursorX, int cursorY)
	{
		// Definicion de los colores y demas que hace el actualizar de la clase base
		super.actualizar(cursorX, cursorY);
		// Si alguno de los deslizadores esta siendo arrastrado...
		if (deslizador1Pulsado)
		{
			// Colours are updated first, then the dragged thumb follows cursorX. The setters clamp
			// it to the bar and to the other thumb.
			setPosicionDeslizador1(cursorX);
		}
		else
		{
			if (deslizador2Pulsado)
			{
				setPosicionDeslizador2(cursorX);
			}
			// se supone que no hay dos arrastrando a la vez
			else
			{
				if (deslizadorCentralPulsado)
				{
					setPosicionDeslizadorCentral(cursorX);
				}
			}
		}

	}
}
