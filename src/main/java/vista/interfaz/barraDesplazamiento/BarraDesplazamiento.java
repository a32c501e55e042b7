package vista.interfaz.barraDesplazamiento;

import processing.core.PApplet;

/**
 * Clase barra de desplazamiento/scroll sobre la que se desliza un cuadrado que puede estar en
 * varias posiciones discretas.
 * El cuadrado saltará a una posición cercana a la actual de entre las discretas.
 * Clase abstracta de la que heredar: En las clases derivadas se puede determinar la apariencia.
 */	
public abstract class BarraDesplazamiento {

	/**
	 * Deslizador se puede mover hasta <code>size</code> píxeles
	 */
	protected int size;
	/**
	 * Posición <code>x</code> de inicio de desplazamiento del deslizador.
	 */
	protected int x;
	/**
	 * Posición <code>y</code> de inicio de desplazamiento del deslizador.
	 */
	protected int y;
	/**
	 * Posición actual del deslizador sobre la barra
	 */
	protected int posDeslizador;
	/**
	 * Posición mínima que puede tener el deslizador sobre la barra
	 */
	protected int minPosDeslizador;
	/**
	 * Posición máxima que puede tener el deslizador sobre la barra
	 */
	protected int maxPosDeslizador;
	/**
	 * Tamaño de los lados en píxeles del cuadrado deslizador
	 */
	protected int sliderSize;
	/**
	 * Número de posiciones para el cuadrado deslizador
	 */
	protected int numPosDeslizador;
	/**
	 * La posición del cuadrado deslizador de entre numPosDeslizador posibles
	 */
	protected int numPosActual;
	/**
	 * Indica si el deslizador está siendo actualmente pulsado
	 */
	protected boolean deslizadorPulsado;
	/**
	 * La ventana donde se representa la barra
	 */
	protected PApplet ventana;
	/**
	 * Margen del cuadrado de la barra de control
	 */
	protected int margenFondo;
	/**
	 * Color de la barra deslizador normal
	 */
	protected int colorBarraNormal;
	/**
	 * Color de la barra deslizador cuando está seleccionado
	 */
	protected int colorBarraResaltada;
	/**
	 * Color de la barra deslizador
	 */
	protected int colorBarraActual;
	/**
	 * Color del borde deslizador normal
	 */
	protected int colorBordeDeslizadorNormal;
	/**
	 * Color del borde deslizador cuando está seleccionado
	 */
	protected int colorBordeDeslizadorResaltado;
	/**
	 * Color del borde del deslizador actual
	 */
	protected int colorBordeDeslizadorActual;
	/**
	 * Color del deslizador normal
	 */
	protected int colorDeslizadorNormal;
	/**
	 * Color del deslizador cuando está seleccionado
	 */
	protected int colorDeslizadorResaltado;
	/**
	 * Color del deslizador actual
	 */
	protected int colorDeslizadorActual;
	/**
	 * Color del fondo del cuadro de la barra
	 */
	protected int colorFondo;
	/**
	 * Color del borde del fondo del cuadro de la barra
	 */
	protected int colorBordeFondo;
	

	/**
	 * Constructor que crea el objeto para que aparezca
	 * a partir de la coordenadas <code>(miX, miY)</code>.
	 * @param miX coordenada de <code>x</code> de inicio de desplazamiento del deslizador.
	 * @param miY coordenada de <code>y</code> de inicio de desplazamiento del deslizador.
	 * @param miSize tamaño en pixeles de la orientación en la que se desliza el deslizador.
	 * @param miNumPosDeslizador número de posiciones del deslizador desde el inicio hasta el final.
	 * @param miVentana la ventana donde se representará la barra de desplazamiento.
	 */
	public BarraDesplazamiento(int miX, int miY, int miSize, int miNumPosDeslizador, PApplet miVentana)
	{
		// Only the geometry is stored here. The min and max positions and all colours stay 0 until
		// the subclass constructor sets them, so positioning is only meaningful after that.
		size = miSize;
		x = miX;
		y = miY;
		// setPosicionDeslizador and the discrete marks divide by numPosDeslizador - 1, so at least
		// 2 positions are expected.
		numPosDeslizador = miNumPosDeslizador;
		numPosActual = 0;

		ventana = miVentana;

		deslizadorPulsado = false;

		minPosDeslizador = 0; 
		maxPosDeslizador = 0;
		posDeslizador = 0;
		sliderSize = 0;
		margenFondo = 0;
		colorBarraNormal = 0;
		colorBarraResaltada = 0;
		colorBarraActual = 0;
		colorBordeDeslizadorNormal = 0;
		colorBordeDeslizadorResaltado = 0;
		colorBordeDeslizadorActual = 0;
		colorDeslizadorNormal = 0;
		colorDeslizadorResaltado = 0;
		colorDeslizadorActual = 0;
		colorFondo = 0;
	}	

	/**
	 * Cambia el número de posiciones del deslizador.
	 * @param numPos número de posiciones del deslizador.
	 */
	public void setNumPosicionesDeslizador(int numPos)
	{
		numPosDeslizador = numPos;
		// Changing the count sends the slider back to the start (position 0), because the old
		// index may not exist in the new range.
		setPosicionDeslizador(minPosDeslizador);
	}
	
	/**
	 * Selecciona la posición del deslizador a partir de la <code>pos</code> indicada.
	 * <p>Coge la posición discreta anterior o igual a <code>pos</code>.
	 * <p>Establece la variable miembro <code>numPosActual</code> con la posición del deslizador      
	 *		de entre las posiciones discretas posibles (entre 0 y <code>numPosDeslizador-1</code>).
	 * @param pos posición en píxeles (de <code>minPosDeslizador</code> a <code>maxPosDeslizador</code>).
	 */
	public void setPosicionDeslizador(int pos)
  {
		float anchoPos;
		
		// Pixel values outside [min, max] are clamped to the ends, so numPosActual stays within
		// 0..numPosDeslizador-1.
		if (pos<=minPosDeslizador) {
			posDeslizador = minPosDeslizador; // No hace falta calcular
			numPosActual = 0;
		}
		else if (pos >= maxPosDeslizador) {
			posDeslizador = maxPosDeslizador;  // No hace falta calcular
			numPosActual = numPosDeslizador - 1;
		}
		else {  // Hay que calcular
		
			// This is the pixel distance between stops. Example: min 100, max 200, 5 positions
			// gives 100 / 4 = 25 px.
			anchoPos = (float)(maxPosDeslizador-minPosDeslizador) / (float)(numPosDeslizador-1);
      // Truncation chooses the stop at or before pos. Example: pos 160 gives 60 / 25 = 2.4, so
      // index 2 and the slider is drawn at 100 + 50 = 150.
      numPosActual = (int) ((pos-minPosDeslizador) / anchoPos);  // La posición del deslizador
      									 // de entre las posiciones discretas (0, 1, 2, ...)
  		posDeslizador = minPosDeslizador + (int)(numPosActual * anchoPos);
    }
	}
	
	/**
	 * Posición discreta actual del deslizador (entre 0 y <code>numPosDeslizador-1</code>).
	 * @return posición discreta actual del deslizador.
	 */
	public int getNumPosActual()
	{
		return numPosActual;
	}
	
	/**
	 * Devuelve posición mínima que puede tener el deslizador sobre la barra
	 * @return posición mínima que puede tener el deslizador sobre la barra
	 */
	public int getMinPosDeslizador()
	{
		return minPosDeslizador;
	}

	/**
	 * Devuelve posición máxima que puede tener el deslizador sobre la barra
	 * @return posición máxima que puede tener el deslizador sobre la barra
	 */
	public int getMaxPosDeslizador()
	{
		return maxPosDeslizador;
	}

	/**
	 * Indica si el deslizador está siendo actualmente pulsado.
	 * @return <code>true</code> si el deslizador está siendo actualmente pulsado.
	 */
	public boolean getDeslizadorPulsado()
	{
		return deslizadorPulsado;
	}
	
	/**
	 * Establece que el deslizador está siendo pulsado o dejó de ser pulsado.
	 * Normalmente <code>miDeslizadorPulsado</code> se pone a <code>true</code> cuando se 
	 * pulsa el ratón. Se pone a <code>false</code> cuando se relaja el ratón.
	 * @param miDeslizadorPulsado <code>true</code> si el deslizador está siendo pulsado.
	 */
	public void setDeslizadorPulsado(boolean miDeslizadorPulsado)
	{
		deslizadorPulsado = miDeslizadorPulsado;
	}

	/**
	 * Actualizar la barra. Para ello se debe pasar la posición del cursor del ratón.
	 * <ul>
	 *   <li>Cambia el color de la barra y del deslizador según esté pulsado
	 *       o el cursor esté encima del deslizador.</li>
	 * </ul>
	 * @param cursorX posición <code>x</code> del cursor del ratón.
	 * @param cursorY posición <code>y</code> del cursor del ratón.
	 */
	public void actualizar(int cursorX, int cursorY)
	{
		// Being pressed takes priority over hovering, so a drag keeps the pressed colours even
		// when the cursor leaves the slider.
		if (deslizadorPulsado) {  // Si está pulsado

			// Colores actuales (los de presionado)
			colorBarraActual = colorBarraResaltada;
			colorBordeDeslizadorActual = colorBordeDeslizadorResaltado;
			colorDeslizadorActual = colorDeslizadorResaltado;

		}
		else {  // Si no está pulsado, mirar si el cursor está encima del deslizador
			if ( cursorEncimaDeslizador(cursorX, cursorY)) {
				// Colores actuales (los de resaltado)
				colorBarraActual = colorBarraNormal;
				colorBordeDeslizadorActual = colorBordeDeslizadorResaltado;
				colorDeslizadorActual = colorDeslizadorResaltado;
			}
			else {  // Colores normales
				colorBarraActual = colorBarraNormal;
				colorBordeDeslizadorActual = colorBordeDeslizadorNormal;
				colorDeslizadorActual = colorDeslizadorNormal;
			}
		}
	}
	
	/**
	 * Averiguar si el punto se encuentra sobre el deslizador.
	 * @param cursorX coordenada <code>x</code> del punto a analizar.
	 * @param cursorY coordenada <code>y</code> del punto a analizar.
	 * @return <code>true</code> si el punto <code>(cursorX, cursorY)</code> está encima del deslizador.
	 */
	abstract public boolean cursorEncimaDeslizador(int cursorX, int cursorY);

	/**
	 * Averiguar si el punto se encuentra sobre el cuadro de la barra.
	 * @param cursorX coordenada <code>x</code> del punto a analizar.
	 * @param cursorY coordenada <code>y</code> del punto a analizar.
	 * @return <code>true</code> si el punto <code>(cursorX, cursorY)</code> está encima del cuadro de la barra.
	 */
	abstract public boolean cursorEncimaCuadroBarra(int cursorX, int cursorY);

	/**
	 * Dibujar la barra de desplazamiento/scroll.
	 */
	abstract public void dibujar();
}
