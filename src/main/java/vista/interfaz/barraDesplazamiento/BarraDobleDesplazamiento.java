package vista.interfaz.barraDesplazamiento;

import processing.core.PApplet;
import processing.core.PFont;

/**
 * Range slider with two thumbs on a bar and a central thumb that drags the whole interval. The
 * setters keep posDeslizador1 <= posDeslizador2 within minPosDeslizador..maxPosDeslizador. They
 * also track each thumb as a step index from 0 to numPosDeslizador - 1. Subclasses set the pixel
 * range and do the drawing.
 */
public abstract class BarraDobleDesplazamiento
{
	protected int size; // Anchura de la barra
	protected int x, y; // Deslizador horizontal = Coordenada x izquierda de la barra,Deslizador vertical = Coordenada y inferior de la barra
	protected int posDeslizador1;
	protected int posDeslizador2;
	protected int posDeslizadorCentral;
	protected int minPosDeslizador, maxPosDeslizador;
	protected int sliderSize;
	protected int numPosDeslizador; // Numero de posiciones posibles del deslizador
	protected int numPosActualDeslizador1;
	protected int numPosActualDeslizador2;
	protected int minValor, maxValor;

	// Estado de los deslizadores en cada momento
	protected boolean deslizador1Pulsado, deslizador2Pulsado, deslizadorCentralPulsado;
	// Applet en el que se va a dibujar la barra deslizante
	protected PApplet ventana;
	// Fuente que va a utilizar el texto dibujado
	protected PFont fuente;
	// Tamaño de fuente utilizada para el texto dibujado
	protected int fontSize;
	// Margen del texto
	protected int margenTexto;
	// Margen del fondo
	protected int margenFondo;
	// Colores utilizados para los distintos elementos en cada momento
	protected int colorBarraNormal, colorBarraResaltada, colorBarraActual;
	protected int colorBordeDeslizadorNormal, colorBordeDeslizadorResaltado,
			colorBordeDeslizador1Actual,colorBordeDeslizador2Actual,colorBordeDeslizadorCentralActual;
	protected int colorDeslizadorNormal, colorDeslizadorResaltado, colorDeslizador1Actual,colorDeslizador2Actual,colorDeslizadorCentralActual;
	protected int colorTextoNormal, colorTextoResaltado, colorTextoDeslizador1Actual,colorTextoDeslizador2Actual;
	protected int colorTextoExtremosIntervalo;
	protected int colorFondo, colorBordeFondo;

	// Constructor que inicializa la posicion de los dos deslizadores y sus
	// valores asociados
	public BarraDobleDesplazamiento(int miX, int miY, int mySize, int miNumPosDeslizador, int miMinValor, PApplet miVentana, PFont miFuente)
	{
		x = miX;
		y = miY;
		size = mySize;
		numPosDeslizador = miNumPosDeslizador;
		minValor = miMinValor;
		// There is one integer value per step, so minValor 5 with 10 steps gives maxValor 14. At
		// least two steps are needed, because the step width divides by numPosDeslizador - 1.
		maxValor = minValor + numPosDeslizador - 1;
		numPosActualDeslizador1 = 0;
		numPosActualDeslizador2 = numPosDeslizador - 1;
		
		ventana = miVentana;
		fuente = miFuente;
		// Inicialmente ninguno de los deslizadores esta pulsado (por el usuario)
		deslizador1Pulsado = false;
		deslizador2Pulsado = false;
		deslizadorCentralPulsado = false;
		// Inicializacion de todas las variables que utilizaran las clases
		// derivadas para no tener que repetir su definicion en cada una
		minPosDeslizador = maxPosDeslizador = 0;
		// These are zero placeholders. The subclass constructor must set the pixel range before
		// any setter runs, or every step width works out as zero.
		posDeslizador1 = posDeslizador2 = posDeslizadorCentral = 0;
		sliderSize = 0;
		colorBarraNormal = colorBarraResaltada = colorBarraActual = 0;
		colorBordeDeslizadorNormal = colorBordeDeslizadorResaltado = colorBordeDeslizador1Actual = colorBordeDeslizador2Actual = colorBordeDeslizadorCentralActual = 0;
		colorDeslizadorNormal = colorDeslizadorResaltado = colorDeslizador1Actual = colorDeslizador2Actual = colorDeslizadorCentralActual = 0;
		colorTextoNormal = colorTextoResaltado = colorTextoDeslizador1Actual = colorTextoDeslizador2Actual = 0;
		colorTextoExtremosIntervalo = 0;
	}

	// Metodo que establece la posicion del primer deslizador a partir de un
	// valor en pixeles (respetando las posiciones acordes a sus valores)
	public void setPosicionDeslizador1(int pos)
	{
		// Si la posicion pasada es la minima o menos, asignamos al deslizador la minima
		if (pos <= minPosDeslizador)
		{
			// The last branch snaps pos down to the step grid, truncating rather than rounding.
			// With minPosDeslizador 100, maxPosDeslizador 300 and 11 steps, each step is 20 px, so
			// pos 147 gives index 2 and pixel 140.
			posDeslizador1 = minPosDeslizador;
			numPosActualDeslizador1 = 0;
		}
		else
		// Si la posicion pasada es mayor o igual que donde se encuentra el otro
		// deslizador,
		// asignamos al deslizador correspondiente esa posicion (la maxima de
		// los dos)
		if (pos >= posDeslizador2)
		{
			// Thumb 1 may meet thumb 2 but never passes it. Copying the index keeps pixel and step
			// in agreement.
			posDeslizador1 = posDeslizador2;
			numPosActualDeslizador1 = numPosActualDeslizador2;
		}
		else
		// En otro caso
		{
			// Calculo el ancho de cada posicion
			float anchoPos = (float)(maxPosDeslizador - minPosDeslizador) / (float)(numPosDeslizador - 1);
			// Calculo el numero de posicion (truncado) correspondiente a 'pos'
			numPosActualDeslizador1 = (int)((pos - minPosDeslizador) / anchoPos);
			// Sumo el valor numPosActualDeslizador * anchoPos al valor inicial,
			// para
			// asignarselo al deslizador
			posDeslizador1 = minPosDeslizador + (int)((numPosActualDeslizador1) * anchoPos);
		}

		// En cualquier caso, colocamos el deslizador central en el medio de los
		// dos
		int anchoIntervalo = posDeslizador2 - posDeslizador1;
		// The central thumb sits one pixel past the integer midpoint, so thumbs at 140 and 300
		// give 221. Every setter here uses this same +1, and the lateral drawing subtracts it
		// again.
		posDeslizadorCentral = posDeslizador1 + (anchoIntervalo / 2) + 1;
	}

	// Igual que lo anterior pero referido al segundo deslizador
	public void setPosicionDeslizador2(int pos)
	{
		// Si la posicion pasada es menor o igual que donde se encuentra el otro
		// deslizador,
		// asignamos al deslizador correspondiente esa posicion (la minima de
		// los dos)
		if (pos <= posDeslizador1)
		{
			// This check runs before the maximum check. Any pos at or below thumb 1 pins thumb 2
			// onto it.
			posDeslizador2 = posDeslizador1;
			numPosActualDeslizador2 = numPosActualDeslizador1;
		}
		else
		// si la posicion es mayor que la maxima, colocamos el deslizador en su
		// posicion maxima
		if (pos >= maxPosDeslizador)
		{
			// Only a pos at or past maxPosDeslizador reaches the last index. The grid branch
			// truncates, so it gives at most numPosDeslizador - 2.
			posDeslizador2 = maxPosDeslizador;
			numPosActualDeslizador2 = numPosDeslizador - 1;
		}
		else
		// En otro caso
		{
			// Calculo el ancho de cada posicion
			float anchoPos = (float)(maxPosDeslizador - minPosDeslizador) / (float)(numPosDeslizador - 1);
			// Calculo el numero de posicion (truncado) correspondiente a 'pos'
			numPosActualDeslizador2 = (int)((pos - minPosDeslizador) / anchoPos);
			// Sumo el valor numPosActualDeslizador * anchoPos al valor inicial,
			// para
			// asignarselo al deslizador
			posDeslizador2 = minPosDeslizador + (int)((numPosActualDeslizador2) * anchoPos);
		}
		// En cualquier caso, colocamos el deslizador central en el medio de los
		// dos
		int anchoIntervalo = posDeslizador2 - posDeslizador1;
		// Same centring rule as in setPosicionDeslizador1.
		posDeslizadorCentral = posDeslizador1 + (anchoIntervalo / 2) + 1;
	}

	// Mismo metodo que lo anterior pero aplicado al deslizador central,
	// que desplaza el intervalo completo manteniendo su anchura
	public void setPosicionDeslizadorCentral(int pos)
	{
		// Pixel width and step count are captured first, because the setters called below
		// overwrite both positions and indices. Each branch moves one thumb through its setter,
		// which clamps and snaps it. The other thumb is then rebuilt from the saved width, so the
		// interval keeps its size in pixels and steps. A pos equal to the current centre moves
		// nothing.
		int anchoIntervalo = posDeslizador2 - posDeslizador1;
		int mitadAnchoIntervalo = (anchoIntervalo / 2);
		int numPosIntervalo = numPosActualDeslizador2 - numPosActualDeslizador1;
		// Si se mueve hacia la izquierda...
		if (pos < posDeslizadorCentral)
		{
			// Colocamos el primer deslizador con el metodo correspondiente,
			// que respeta los limites de la barra
			setPosicionDeslizador1(pos - mitadAnchoIntervalo);
			// El segundo deslizador se coloca a la misma distancia que tenia
			posDeslizador2 = posDeslizador1 + anchoIntervalo;
			// Pues lo mismo
			numPosActualDeslizador2 = numPosActualDeslizador1 + numPosIntervalo;
			// Y finalmente colocamos el deslizador central en el medio de los
			// dos
			posDeslizadorCentral = posDeslizador1 + (mitadAnchoIntervalo) + 1;

		}
		// Si se mueve hacia la derecha...
		else

		if (pos > posDeslizadorCentral)
		{
			// This mirrors the left case: thumb 2 is clamped at maxPosDeslizador and thumb 1
			// follows at the saved distance.
			setPosicionDeslizador2(pos + mitadAnchoIntervalo);
			posDeslizador1 = posDeslizador2 - anchoIntervalo;
			numPosActualDeslizador1 = numPosActualDeslizador2 - numPosIntervalo;
			// Half of the saved width plus one, matching the midpoint rule of the other setters.
			posDeslizadorCentral = posDeslizador1 + (mitadAnchoIntervalo) + 1;
		}

	}

	/* Metodos accesores */

	// Devuelven las posiciones de los deslizadores
	public int getNumPosActualDeslizador1()
	{
		// This is a step index counted from 0, not the value. Subclasses convert it when drawing.
		return numPosActualDeslizador1;
	}

	public int getNumPosActualDeslizador2()
	{
		return numPosActualDeslizador2;
	}

	// Comprueban si alguno de los deslizadores esta pulsado
	public boolean getDeslizador1Pulsado()
	{
		return deslizador1Pulsado;
	}

	public boolean getDeslizador2Pulsado()
	{
		return deslizador2Pulsado;
	}

	public boolean getDeslizadorCentralPulsado()
	{
		return deslizadorCentralPulsado;
	}

	// Establecen si uno de los deslizadores esta pulsado
	public void setDeslizador1Pulsado(boolean miDeslizador1Pulsado)
	{
		deslizador1Pulsado = miDeslizador1Pulsado;
	}

	public void setDeslizador2Pulsado(boolean miDeslizador2Pulsado)
	{
		deslizador2Pulsado = miDeslizador2Pulsado;
	}

	public void setDeslizadorCentralPulsado(boolean miDeslizadorCentralPulsado)
	{
		deslizadorCentralPulsado = miDeslizadorCentralPulsado;
	}

	// Actualiza los colores en funcion de si alguno de los deslizadores
	// se esta arrastrando y de la posicion actual del cursor
	public void actualizar(int cursorX, int cursorY)
	{
		// Si alguno de los deslizadores esta siendo arrastrado...
		if (deslizador1Pulsado)
		{
			// colores resaltados para la barra y el primer deslizador
			colorBarraActual = colorBarraResaltada;
			// The checks run in a fixed priority: dragging thumb 1, dragging thumb 2, dragging the
			// centre, then hovering over thumb 1, thumb 2 and the centre. Only the first match
			// applies, so if several flags are set the earlier one decides the colours.
			colorBordeDeslizador1Actual = colorBordeDeslizadorResaltado;
			colorBordeDeslizador2Actual = colorBordeDeslizadorNormal;
			colorBordeDeslizadorCentralActual = colorBordeDeslizadorNormal;
			// ...los deslizadores
			colorDeslizador1Actual = colorDeslizadorResaltado;
			colorDeslizador2Actual = colorDeslizadorNormal;
			colorDeslizadorCentralActual= colorDeslizadorNormal;
			// ...los dos textos
			colorTextoDeslizador1Actual = colorTextoResaltado;
			colorTextoDeslizador2Actual = colorTextoNormal;
		}
		else
		{
			if (deslizador2Pulsado)
			{
				// colores resaltados para la barra y el segundo deslizador
				colorBarraActual = colorBarraResaltada;
				colorBordeDeslizador1Actual = colorBordeDeslizadorNormal;
				colorBordeDeslizador2Actual = colorBordeDeslizadorResaltado;
				colorBordeDeslizadorCentralActual = colorBordeDeslizadorNormal;
				// ...los deslizadores
				colorDeslizador1Actual = colorDeslizadorNormal;
				colorDeslizador2Actual = colorDeslizadorResaltado;
				colorDeslizadorCentralActual= colorDeslizadorNormal;
				// ...los dos textos
				colorTextoDeslizador1Actual = colorTextoNormal;
				colorTextoDeslizador2Actual = colorTextoResaltado;
			}
			else
			// se supone que no hay dos arrastrando a la vez
			{
				// Dragging the centre moves the whole interval, so all three thumbs and both
				// labels are highlighted along with the bar.
				if (deslizadorCentralPulsado)
				{
					colorBarraActual = colorBarraResaltada;
					colorBordeDeslizador1Actual = colorBordeDeslizadorResaltado;
					colorBordeDeslizador2Actual = colorBordeDeslizadorResaltado;
					colorBordeDeslizadorCentralActual = colorBordeDeslizadorResaltado;
					// todos los deslizadores
					colorDeslizador1Actual = colorDeslizadorResaltado;
					colorDeslizador2Actual = colorDeslizadorResaltado;
					colorDeslizadorCentralActual= colorDeslizadorResaltado;
					// los dos textos
					colorTextoDeslizador1Actual = colorTextoResaltado;
					colorTextoDeslizador2Actual = colorTextoResaltado;
				}
				else
				// sino, comprobamos si el raton esta por encima de alguno de
				// los deslizadores
				if (cursorEncimaDeslizador1(cursorX, cursorY))
				{
					// No se mueve, pero cambia el color de los
					// deslizadores
					colorBarraActual = colorBarraNormal;
					colorBordeDeslizador1Actual = colorBordeDeslizadorResaltado;
					colorBordeDeslizador2Actual = colorBordeDeslizadorNormal;
					colorBordeDeslizadorCentralActual = colorBordeDeslizadorNormal;

					colorDeslizador1Actual = colorDeslizadorResaltado;
					colorDeslizador2Actual = colorDeslizadorNormal;
					colorDeslizadorCentralActual = colorDeslizadorNormal;

					colorTextoDeslizador1Actual = colorTextoResaltado;
					colorTextoDeslizador2Actual = colorTextoNormal;
				}
				else if (cursorEncimaDeslizador2(cursorX, cursorY))
				{
					// No se mueve, pero cambia el color de los
					// deslizadores
					colorBarraActual = colorBarraNormal;
					colorBordeDeslizador1Actual = colorBordeDeslizadorNormal;
					colorBordeDeslizador2Actual = colorBordeDeslizadorResaltado;
					colorBordeDeslizadorCentralActual = colorBordeDeslizadorNormal;

					colorDeslizador1Actual = colorDeslizadorNormal;
					colorDeslizador2Actual = colorDeslizadorResaltado;
					colorDeslizadorCentralActual = colorDeslizadorNormal;

					colorTextoDeslizador1Actual = colorTextoNormal;
					colorTextoDeslizador2Actual = colorTextoResaltado;
				}
				else
				{
					// Hovering the centre highlights every thumb and label like dragging it does,
					// but the bar keeps its normal colour.
					if (cursorEncimaDeslizadorCentral(cursorX, cursorY))
					{
						colorBarraActual = colorBarraNormal;
						colorBordeDeslizador1Actual = colorBordeDeslizadorResaltado;
						colorBordeDeslizador2Actual = colorBordeDeslizadorResaltado;
						colorBordeDeslizadorCentralActual = colorBordeDeslizadorResaltado;

						colorDeslizador1Actual = colorDeslizadorResaltado;
						colorDeslizador2Actual = colorDeslizadorResaltado;
						colorDeslizadorCentralActual = colorDeslizadorResaltado;

						colorTextoDeslizador1Actual = colorTextoResaltado;
						colorTextoDeslizador2Actual = colorTextoResaltado;
					}
					else
					// sino, ninguno esta siendo arrastrado ni tiene el cursor encima
					{
						// Color normal
						colorBarraActual = colorBarraNormal;
						// Color normal para los deslizadores
						colorBordeDeslizador1Actual = colorBordeDeslizadorNormal;
						colorBordeDeslizador2Actual = colorBordeDeslizadorNormal;
						colorBordeDeslizadorCentralActual = colorBordeDeslizadorNormal;

						colorDeslizador1Actual = colorDeslizadorNormal;
						colorDeslizador2Actual = colorDeslizadorNormal;
						colorDeslizadorCentralActual = colorDeslizadorNormal;
						// ...los dos textos
						colorTextoDeslizador1Actual = colorTextoNormal;
						colorTextoDeslizador2Actual = colorTextoNormal;
					}
				}
			}
		}
	}

	/* Metodos abstractos */

	// Comprobacion de si el cursor se encuentra sobre cada uno de los
	// deslizadores o el fondo cuando se dibuja
	public abstract boolean cursorEncimaDeslizador1(int cursorX, int cursorY);

	public abstract boolean cursorEncimaDeslizador2(int cursorX, int cursorY);
	
	public abstract boolean cursorEncimaDeslizadorCentral(int cursorX, int cursorY);

	/**
	 * Hit test for the background box drawn around the bar. The base class never calls it.
	 */
	public abstract boolean cursorEncimaCuadroBarra(int cursorX, int cursorY);

	// Funcion de dibujo
	public abstract void dibujar();
}
