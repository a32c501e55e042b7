package vista.interfaz.barraDesplazamiento;

import processing.core.PApplet;

/**
 * Clase barra de desplazamiento/scroll sobre la que se desliza un cuadrado que puede estar en
 * varias posiciones discretas.
 * El cuadrado saltará a una posición cercana a la actual de entre las discretas.
 * Horizontal: <code>x1,y1</code> es el extremo izquierdo y <code>x2, y2</code> es el extremo derecho.
 * Barra de desplazamiento para la propia botonera.
 */

public class BarraDesplazamientoHBotonera extends BarraDesplazamientoH {

	/**
	 * Constructor que crea el objeto.
	 * @param miX posición <code>x</code> de inicio de desplazamiento del deslizador.
	 * @param miY posición <code>y</code> del deslizador.
	 * @param miSize ancho del desplazamiento del deslizador.
	 * @param miNumPosDeslizador número de posiciones del deslizador desde el inicio hasta el final.
	 * @param miVentana la ventana donde se representará la barra de desplazamiento.
	 */
	public BarraDesplazamientoHBotonera(int miX, int miY, int miSize, int miNumPosDeslizador, PApplet miVentana)
	{
		super(miX, miY, miSize, miNumPosDeslizador, miVentana);

		// With 8 px, half is 4 and quarter is 2. The bounds are inclusive, so the hit area is 9×9
		// px around the slider centre.
		sliderSize = 8;  // Tamaño en píxels del botón
		
		colorBarraNormal             = ventana.color(0,   192, 255);
		colorBarraResaltada          = ventana.color(0,   192, 192);
		colorBordeDeslizadorNormal   = ventana.color(0,   160, 192);
		colorBordeDeslizadorResaltado= ventana.color(0,   192, 255);
		colorDeslizadorNormal        = ventana.color(0,   128, 196);
		colorDeslizadorResaltado     = ventana.color(0,   255, 196);

		// Inicializar colores actuales
		colorBarraActual = colorBarraNormal;
		colorBordeDeslizadorActual = colorBordeDeslizadorNormal;
		colorDeslizadorActual = colorDeslizadorNormal;
	}	
	
	/**
	 * Averiguar si el punto se encuentra sobre el deslizador.
	 * @param cursorX coordenada <code>x</code> del punto a analizar.
	 * @param cursorY coordenada <code>y</code> del punto a analizar.
	 * @return <code>true</code> si el punto <code>(cursorX, cursorY)</code> está encima del deslizador.
	 */
	@Override
	public boolean cursorEncimaDeslizador(int cursorX, int cursorY)
	{
		// The hit area is a square centred on (posDeslizador, y), which is the same centre dibujar
		// uses.
		int incX = PApplet.abs(cursorX - posDeslizador);
		int incY = PApplet.abs(cursorY - y);
		int mitadTamDeslizador = sliderSize/2;
		
		if (incX <= mitadTamDeslizador && 
		    incY <= mitadTamDeslizador) {
			// El cursor está dentro del área del deslizador
			return true;
    }
		else return false;
	}
	
	/**
	 * Averiguar si el punto se encuentra sobre el cuadro de la barra.
	 * @param cursorX coordenada <code>x</code> del punto a analizar.
	 * @param cursorY coordenada <code>y</code> del punto a analizar.
	 * @return siempre <code>false</code>: esta barra no tiene cuadro.
	 */
	@Override
	public boolean cursorEncimaCuadroBarra(int cursorX, int cursorY)
	{
		// This bar draws no background box, so the cursor is never over one.
		return false;
	}
	
	/**
	 * Dibujar la barra de desplazamiento/scroll.
	 */
	@Override
	public void dibujar()
	{
		// Drawing order matters: first the thick coloured line, then the end marks, then a 1 px
		// white line on top, and the slider last so it covers them.
		int mitadTamDeslizador = sliderSize/2;
		int cuartoTamDeslizador = sliderSize/4;
		
		// Pintar la línea donde se deslizará el deslizador sobre ella
		ventana.strokeWeight(3);
		ventana.stroke(colorBarraActual);
		ventana.line(x, y, x+size, y);
   
		// Pintar los extremos de la línea donde se deslizará el deslizador sobre ella
		ventana.strokeWeight(1);
		ventana.fill(255,255,255);
		// The end marks are half-size squares centred on each end. With 8 px, a 4×4 square starts
		// 2 px left of and above the end point.
		ventana.rect(x-cuartoTamDeslizador, y-cuartoTamDeslizador, mitadTamDeslizador, mitadTamDeslizador);
		ventana.rect(x+size-cuartoTamDeslizador, y-cuartoTamDeslizador, mitadTamDeslizador, mitadTamDeslizador);
    
		// Pintar la línea donde se deslizará el deslizador sobre ella con un solo píxel
		ventana.strokeWeight(1);
		ventana.stroke(255,255,255);
		ventana.line(x, y, x+size, y);
   
		// Pintar el deslizador con su borde
		ventana.strokeWeight(1);
		ventana.stroke(colorBordeDeslizadorActual);
		ventana.fill(255, 255, 255);
		// An outer white square is drawn, then a concentric inner square of half the size in the
		// slider colour.
		ventana.rect(posDeslizador-mitadTamDeslizador, y-mitadTamDeslizador, sliderSize, sliderSize);
		ventana.fill(colorDeslizadorActual);
		ventana.rect(posDeslizador-cuartoTamDeslizador, y-cuartoTamDeslizador, mitadTamDeslizador, mitadTamDeslizador);
	}
}
