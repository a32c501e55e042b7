package vista.interfaz.barraDesplazamiento;

import excepcion.ExcepcionImagen;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * This is a horizontal bar with a translucent background box, a mark at every discrete stop, and
 * an image under each end.
 */
public class BarraDesplazamientoHImagenExtremos extends BarraDesplazamientoH {

	// Atributos
	/**
	 * Imagen que se pintará en el lado izquierdo de la barra para indicar su función
	 */
	private PImage imagenIzqda;
	/**
	 * Imagen que se pintará en el lado derecho de la barra para indicar su función
	 */
	private PImage imagenDcha;
	
	/**
	 * Constructor que carga las imágenes de los extremos de la barra y crea el objeto
	 * para que aparezca a partir de la coordenadas <code>(miX, miY)</code>.
	 * Siempre va desde la izquierda (miX) a la derecha (miX+miSize).
	 * @param miX coordenada X de inicio de desplazamiento del deslizador  (desde <code>x</code> a <code>x+size</code>).
	 * @param miY coordenada Y del deslizador.
	 * @param miSize tamaño de desplazamiento.
	 * @param miNumPosDeslizador número de posiciones del deslizador desde el inicio hasta el final.
	 * @param rutaImagenIzqda ruta de la imagen para el extremo izquierdo
	 * @param rutaImagenDcha ruta de la imagen para el extremo derecho
	 * @param miVentana la ventana donde se representará la barra de desplazamiento
	 * @exception ExcepcionImagen si no se puede cargar alguna de las imágenes.
	 */
	public BarraDesplazamientoHImagenExtremos(int miX, int miY, int miSize, int miNumPosDeslizador, String rutaImagenIzqda, String rutaImagenDcha, PApplet miVentana)
		throws ExcepcionImagen
	{
		super(miX, miY, miSize, miNumPosDeslizador, miVentana);

		sliderSize = 8;  // Tamaño en píxels del botón
		
		// margenFondo sets every size of the background box and of its hit area in dibujar and
		// cursorEncimaCuadroBarra.
		margenFondo = 10;
		// Each image is checked for null right away, so a missing file fails here instead of later
		// in dibujar.
		imagenIzqda = ventana.loadImage(rutaImagenIzqda);
		if (imagenIzqda == null) {
			throw new ExcepcionImagen("No se ha podido cargar la imagen izquierda\"" + rutaImagenIzqda +"\"" +
															 "de la barra");
		}
		imagenDcha = ventana.loadImage(rutaImagenDcha);
		if (imagenDcha == null) {
			throw new ExcepcionImagen("No se ha podido cargar la imagen derecha\"" + rutaImagenDcha +"\"" +
															 "de la barra");
		}
		// Establecer color de la barra deslizadora
		
		colorBarraNormal             = ventana.color(0,   192, 255);
		colorBarraResaltada          = ventana.color(0,   192, 192);
		colorBordeDeslizadorNormal   = ventana.color(0,   160, 192);
		colorBordeDeslizadorResaltado= ventana.color(0,   192, 255);
		colorDeslizadorNormal        = ventana.color(0,   128, 196);
		colorDeslizadorResaltado     = ventana.color(0,   255, 196);
		// These two colours carry alpha values (215 and 100), so the background and its contour
		// let what is behind show through.
		colorFondo                   = ventana.color(210,  244, 255, 215);
		colorBordeFondo              = ventana.color(0,   128, 160, 100);
		
		// Inicializar colores actuales
		colorBarraActual = colorBarraNormal;
		colorBordeDeslizadorActual = colorBordeDeslizadorNormal;
		colorDeslizadorActual = colorDeslizadorNormal;

	}	
	
	/**
	 * Averiguar si el punto se encuentra sobre el deslizador.
	 * @param cursorX coordenada X del punto a analizar.
	 * @param cursorY coordenada Y del punto a analizar.
	 * @return true si el punto (cursorX, cursorY) está encima del deslizador.
	 */
	@Override
	public boolean cursorEncimaDeslizador(int cursorX, int cursorY)
	{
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
	 * @param cursorX coordenada X del punto a analizar.
	 * @param cursorY coordenada Y del punto a analizar.
	 * @return true si el punto (cursorX, cursorY) está encima del cuadro de la barra.
	 */
	@Override
	public boolean cursorEncimaCuadroBarra(int cursorX, int cursorY)
	{
		// With margenFondo 10, the area covers x-30 to x+size+30 horizontally and y-10 to y+40
		// vertically, with inclusive bounds.
		int xCuadro = x - 3 * margenFondo;
		int yCuadro = y - margenFondo;
		int anchoCuadro = size + 6 * margenFondo;
		int altoCuadro = 5 * margenFondo;
		
		if (cursorX >= xCuadro && cursorX <= xCuadro + anchoCuadro && 
		    cursorY >= yCuadro && cursorY <= yCuadro + altoCuadro) {
			// El cursor está dentro del área del cuadro de la barra
			return true;
    } else {
			return false;
		}
	}
	
	/**
	 * Dibujar la barra de desplazamiento/scroll.
	 */
	@Override
	public void dibujar()
	{
		int mitadTamDeslizador = sliderSize/2;
		int cuartoTamDeslizador = sliderSize/4;
		
		// Pintar el fondo de la línea del deslizador
		ventana.strokeJoin(2);
		// The band is drawn as a stroke 3*margenFondo wide on an unfilled rectangle. Half of the
		// stroke lies outside the rectangle, so with margenFondo 10 it reaches 15 px past each
		// edge.
		ventana.strokeWeight(3*margenFondo);
		ventana.stroke(colorFondo);
		ventana.noFill();
		// The rectangle starts at y, so the bar line lies on its top edge, inside the upper half
		// of the band.
		int coordXInicioCuadro = x - 2*margenFondo; // Esquina superior izquierda
		int coordYInicioCuadro = y;  // Esquina superior izquierda
		int anchoCuadro = size + 4*margenFondo;
		int altoCuadro = 3*margenFondo;
		ventana.smooth();
		ventana.rect(coordXInicioCuadro, coordYInicioCuadro, anchoCuadro, altoCuadro);
   
		// Pintar el contorno guía del área sobre el que se desplaza el deslizador
		ventana.strokeWeight(margenFondo/2);
		ventana.stroke(colorBordeFondo);
		ventana.noFill();
		// With margenFondo 10 this is 15 px. The contour lines run 15 px outside the rectangle,
		// along the outer edge of the band, and the arcs mark the four corners.
		int margenBorde = 3*margenFondo/2;
		ventana.smooth();
		ventana.line(coordXInicioCuadro, coordYInicioCuadro+altoCuadro+margenBorde, coordXInicioCuadro + anchoCuadro, coordYInicioCuadro + altoCuadro + margenBorde);
		ventana.line(coordXInicioCuadro, coordYInicioCuadro-margenBorde, coordXInicioCuadro + anchoCuadro, coordYInicioCuadro - margenBorde);
		ventana.line(coordXInicioCuadro-margenBorde, coordYInicioCuadro, coordXInicioCuadro-margenBorde, coordYInicioCuadro+altoCuadro);
		ventana.line(coordXInicioCuadro+anchoCuadro+margenBorde, coordYInicioCuadro, coordXInicioCuadro+anchoCuadro+margenBorde, coordYInicioCuadro+altoCuadro);
		ventana.arc(coordXInicioCuadro, coordYInicioCuadro, 2*margenBorde, 2*margenBorde, PApplet.PI, PApplet.TWO_PI-PApplet.HALF_PI);
		ventana.arc(coordXInicioCuadro + anchoCuadro, coordYInicioCuadro, 2*margenBorde, 2*margenBorde, PApplet.TWO_PI-PApplet.HALF_PI, PApplet.TWO_PI);
		ventana.arc(coordXInicioCuadro + anchoCuadro, coordYInicioCuadro + altoCuadro, 2*margenBorde, 2*margenBorde, 0, PApplet.HALF_PI);
		ventana.arc(coordXInicioCuadro, coordYInicioCuadro + altoCuadro, 2*margenBorde, 2*margenBorde, PApplet.HALF_PI, PApplet.PI);
		// Anti-aliasing is turned off again, so the bar, the marks and the slider are drawn
		// without it.
		ventana.noSmooth();
   
		// Pintar la línea donde se deslizará el deslizador sobre ella
		ventana.strokeWeight(3);
		ventana.stroke(colorBarraActual);
		ventana.line(x, y, x+size, y);
   
		// Pintar las marcas de las posiciones discretas del deslizador sobre la línea
		ventana.strokeWeight(1);
		ventana.fill(255,255,255);
    // Same spacing as setPosicionDeslizador, since size equals max - min. Size 100 with 5
    // positions puts marks at x, x+25, …, x+100, which are exactly the snap points.
    float anchoPos = size/(float)(numPosDeslizador-1);
		for(int i=0; i<numPosDeslizador; i++)
		{
			ventana.rect(x-cuartoTamDeslizador+(int)(anchoPos*i), y-cuartoTamDeslizador, mitadTamDeslizador, mitadTamDeslizador);
		}
  
		// Pintar la línea donde se deslizará el deslizador sobre ella con un solo píxel
		ventana.strokeWeight(1);
		ventana.stroke(255,255,255);
		ventana.line(x, y, x+size, y);
   		
		// Pintar las imágenes indicadoras de los extremos de la barra para saber su función
		ventana.image(imagenIzqda, x-imagenIzqda.width/2, y + margenFondo);
		ventana.image(imagenDcha, x+size-imagenDcha.width/2, y + margenFondo);
		
		// Pintar el deslizador con su borde
		ventana.strokeWeight(1);
		ventana.stroke(colorBordeDeslizadorActual);
		ventana.fill(255, 255, 255);
		// The slider is drawn last so it sits above the marks and the white line.
		ventana.rect(posDeslizador-mitadTamDeslizador, y-mitadTamDeslizador, sliderSize, sliderSize);
		ventana.fill(colorDeslizadorActual);
		ventana.rect(posDeslizador-cuartoTamDeslizador, y-cuartoTamDeslizador, mitadTamDeslizador, mitadTamDeslizador);
	}
}
