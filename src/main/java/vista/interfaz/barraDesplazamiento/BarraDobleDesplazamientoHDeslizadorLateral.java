package vista.interfaz.barraDesplazamiento;

import processing.core.PApplet;
import processing.core.PFont;

import vista.interfaz.utilidades.ParametrosFuente;

/**
 * The thumbs are triangles beside the bar: thumb 1 above and to the left of its position, thumb 2
 * above and to the right, and the centre below. Values read in reverse, with maxValor at the left
 * end.
 */
public class BarraDobleDesplazamientoHDeslizadorLateral extends BarraDobleDesplazamientoH
{
	public BarraDobleDesplazamientoHDeslizadorLateral(int miX, int miY, int mySize, int miNumPosDeslizador, int miMinValor, PApplet miVentana,
			PFont miFuente)
	{
		// Llamamos al constructor de la clase base
		super(miX, miY, mySize, miNumPosDeslizador, miMinValor, miVentana, miFuente);
		
		// Tamano del lado del triangulo que define cada deslizador
		sliderSize = 10;
		// Tamano de la fuente para el texto
		fontSize = 12; 
		// Margen del texto
		margenTexto = 3;
		// Margen del fondo
		margenFondo = 10;

		// Colores y ajuste del color para cada elemento de la barra:
		colorBarraNormal = ventana.color(0, 192, 255); 
		colorBarraResaltada = ventana.color(0, 192, 192);
		
		colorBordeDeslizadorNormal = ventana.color(0,160,192);
		colorBordeDeslizadorResaltado = ventana.color(0,192,255);
		
		colorDeslizadorNormal = ventana.color(0, 128, 196);
		colorDeslizadorResaltado = ventana.color(0, 255, 196);
		
		colorTextoNormal = ventana.color(0, 64, 128);
		colorTextoResaltado = ventana.color(0, 128, 160);
		colorTextoExtremosIntervalo = ventana.color(0,128,192);
		
		// The fourth argument is alpha: 215 of 255 for the panel and 100 for its border.
		colorFondo = ventana.color(210,244,255,215);
		colorBordeFondo = ventana.color(0,128,160,100);		

		// Por defecto...
		colorBarraActual = colorBarraNormal;
		
		// The current colours start at normal, so a draw before the first actualizar has defined
		// colours.
		colorBordeDeslizador1Actual = colorBordeDeslizadorNormal;
		colorBordeDeslizador2Actual = colorBordeDeslizadorNormal;
		colorBordeDeslizadorCentralActual = colorBordeDeslizadorNormal;
		
		colorDeslizador1Actual = colorDeslizadorNormal;
		colorDeslizador2Actual = colorDeslizadorNormal;
		colorDeslizadorCentralActual = colorDeslizadorNormal;
		
		colorTextoDeslizador1Actual = colorTextoNormal;
		colorTextoDeslizador2Actual = colorTextoNormal;		
	}
	
	/* Implementación de los métodos de comprobación de si el cursor se encuentra sobre cada uno de los deslizadores o el fondo cuando se dibuja.
	 * Adaptados al tipo de deslizador horizontal
	 */
	public boolean cursorEncimaDeslizador1(int cursorX, int cursorY)
	{
		// Comprobamos que el cursor esté dentro del cuadrado que contiene el
		// triangulo, a la izquierda del deslizador y por encima de la barra.
		// Medimos el tamaño del lado del triangulo bien en la abscisas bien en
		// las ordenadas
		if ((cursorX <= posDeslizador1) && (cursorX >= (posDeslizador1 - sliderSize)) && (cursorY <= y) && (cursorY >= (y - sliderSize)))
			return true;
		// The test uses an inclusive square, sliderSize wide, to the left of thumb 1 and above the
		// bar. With thumb 1 at 140 and y 300, it covers x 130..140 and y 290..300.
		return false;
	}

	public boolean cursorEncimaDeslizador2(int cursorX, int cursorY)
	{
		// Comprobamos que el cursor esté dentro de la region, a la derecha
		// del deslizador y por encima de la barra.
		// Medimos el tamaño del lado del triangulo bien en la abscisas bien en
		// las ordenadas
		if ((cursorX >= posDeslizador2) && (cursorX <= (posDeslizador2 + sliderSize)) && (cursorY <= y) && (cursorY >= (y - sliderSize)))
			return true;
		return false;
	}

	public boolean cursorEncimaDeslizadorCentral(int cursorX, int cursorY)
	{
		// Comprobamos que el cursor está dentro de la region centrada en el
		// deslizador central y por debajo de la barra
			if ((cursorX >= (posDeslizadorCentral-(sliderSize/2))) && (cursorX <= (posDeslizadorCentral+(sliderSize/2))) && (cursorY >= y) && (cursorY <= (y+sliderSize)))
				return true;

		// The region is centred on the central thumb, below the bar, and extends sliderSize/2 to
		// each side: 5 px with sliderSize 10.
		return false;
	}
	
	public boolean cursorEncimaCuadroBarra(int cursorX,int cursorY)
	{
		int xCuadro,yCuadro,anchoCuadro,altoCuadro;
		
		// With margenFondo 10 the box spans x-40 to x+size+40 and y-30 to y+20. Vertically this
		// matches the outer edge of the 30 px background stroke drawn in dibujar.
		xCuadro = x-(4*margenFondo);
		yCuadro = y-(3*margenFondo);
		
		anchoCuadro = size + (8*margenFondo);
		altoCuadro = 5*margenFondo ;
		if(cursorX>=xCuadro && cursorX<=(xCuadro+anchoCuadro) && cursorY>=yCuadro && cursorY<=(yCuadro+altoCuadro))
			return true;
		else
			return false;
	}
		
	
	/* Implementación del método dibujar, que define la particularidad
	 * de un deslizador horizontal recubierto por una zona semitransparente
	 */
	public void dibujar()
	{
		
		// These are integer halves, so sliderSize 10 gives 5 and 2.
		int mitadTamDeslizador = sliderSize/2;
		int cuartoTamDeslizador = sliderSize/4;
		
		// Dibujamos el fondo semitransparente
		ventana.strokeJoin(PApplet.ROUND);
		// The panel is an unfilled rectangle whose thick, round-joined stroke forms the rounded
		// semitransparent background. It is drawn first so everything after sits on top.
		ventana.strokeWeight(3*margenFondo);
		ventana.stroke(colorFondo);
		ventana.noFill();
		
		int coordXInicioCuadro = x - (3*margenFondo);
		int coordYInicioCuadro = y - (int)(1.5f*margenFondo) ;
		int anchoCuadro = size+(6*margenFondo);
		int altoCuadro = 2*margenFondo;
		
		ventana.smooth();
		ventana.rect(coordXInicioCuadro,coordYInicioCuadro,anchoCuadro,altoCuadro);
		ventana.strokeWeight(margenFondo/2);
		ventana.stroke(colorBordeFondo);
		ventana.noFill();
		
		// Half the background stroke weight, so the border lines fall on the outer edge of that
		// stroke.
		int margenBorde = (3*margenFondo)/2; 
		
		ventana.smooth();
		ventana.line(coordXInicioCuadro,coordYInicioCuadro+altoCuadro+margenBorde,coordXInicioCuadro+anchoCuadro,coordYInicioCuadro+altoCuadro+margenBorde);
		ventana.line(coordXInicioCuadro,coordYInicioCuadro-margenBorde,coordXInicioCuadro+anchoCuadro,coordYInicioCuadro-margenBorde);
		ventana.line(coordXInicioCuadro-margenBorde,coordYInicioCuadro,coordXInicioCuadro-margenBorde,coordYInicioCuadro+altoCuadro);
		ventana.line(coordXInicioCuadro+anchoCuadro+margenBorde,coordYInicioCuadro,coordXInicioCuadro+anchoCuadro+margenBorde,coordYInicioCuadro+altoCuadro);

		// Esquinas suavizadas (de radio 1.5*margenFondo para evitar cortes)
		ventana.arc(coordXInicioCuadro,coordYInicioCuadro,margenBorde,margenBorde,PApplet.PI,(3*PApplet.HALF_PI));
		ventana.arc(coordXInicioCuadro+anchoCuadro,coordYInicioCuadro,margenBorde,margenBorde,(3*PApplet.HALF_PI),PApplet.TWO_PI);
		ventana.arc(coordXInicioCuadro+anchoCuadro,coordYInicioCuadro+altoCuadro,margenBorde,margenBorde,0f,PApplet.HALF_PI);
		ventana.arc(coordXInicioCuadro,coordYInicioCuadro+altoCuadro,margenBorde,margenBorde,PApplet.HALF_PI,PApplet.PI);
		
		ventana.noSmooth();
		
		// Barra principal:
		ventana.strokeWeight(3);
		ventana.stroke(colorBarraActual);
		ventana.line(x+1, y, x+size-1, y);
		// Los triángulos de cada extremo
		ventana.strokeWeight(1);
		ventana.fill(255,255,255);
		// uno en cada extremo
		ventana.triangle(x+cuartoTamDeslizador,y-cuartoTamDeslizador,x-cuartoTamDeslizador,y-cuartoTamDeslizador,x+cuartoTamDeslizador,y+cuartoTamDeslizador);
		ventana.triangle(x+size-cuartoTamDeslizador,y-cuartoTamDeslizador,x+size+cuartoTamDeslizador,y-cuartoTamDeslizador,x+size-cuartoTamDeslizador,y+cuartoTamDeslizador);
		
		// Línea blanca sobre la barra
		ventana.stroke(255,255,255);
		// Drawn at weight 1 over the 3 px bar, leaving a white centre between coloured edges.
		ventana.line(x+1, y, x+size-1, y);
		
		ventana.stroke(colorDeslizadorNormal);
		// Marks the selected interval, stopping 2 px short of each thumb.
		ventana.line(posDeslizador1+2, y, posDeslizador2-2, y);
		
		// Primer deslizador:
		ventana.stroke(colorBordeDeslizador1Actual);
		// borde blanco para limpiarlo
		ventana.fill(255,255,255);
		// A right-angled triangle with its corner on the bar at the thumb position. The coloured
		// triangle drawn next is inset by a quarter of sliderSize.
		ventana.triangle(posDeslizador1, y-sliderSize, posDeslizador1-sliderSize, y-sliderSize, posDeslizador1, y);
		// interior de color
		
		ventana.fill(colorDeslizador1Actual);
		ventana.triangle(posDeslizador1-cuartoTamDeslizador, y-(sliderSize-cuartoTamDeslizador), posDeslizador1-(sliderSize-cuartoTamDeslizador),
				y-(sliderSize-cuartoTamDeslizador), posDeslizador1-cuartoTamDeslizador, y-cuartoTamDeslizador);
		
		// Segundo deslizador:
		ventana.stroke(colorBordeDeslizador2Actual);
		// borde blanco para limpiarlo
		ventana.fill(255,255,255);
		ventana.triangle(posDeslizador2, y-sliderSize, posDeslizador2+sliderSize, y-sliderSize, posDeslizador2, y);
		// interior de color
		
		ventana.fill(colorDeslizador2Actual);
		ventana.triangle(posDeslizador2+cuartoTamDeslizador, y-(sliderSize-cuartoTamDeslizador), posDeslizador2+(sliderSize-cuartoTamDeslizador),
				y-(sliderSize-cuartoTamDeslizador), posDeslizador2+cuartoTamDeslizador, y-cuartoTamDeslizador);
		
		// Deslizador central, por debajo de la barra en la mitad del intervalo:
		// un triangulo blanco con otro de color en su interior
		ventana.smooth();
			ventana.stroke(colorBordeDeslizadorCentralActual);
			ventana.fill(255,255,255);
			// The -1 cancels the +1 in the central position, so the tip lands on the integer
			// midpoint of the two thumbs.
			ventana.triangle(posDeslizadorCentral-1,y, posDeslizadorCentral-1+mitadTamDeslizador,y+sliderSize, posDeslizadorCentral-1-mitadTamDeslizador,y+sliderSize);
			
			//cuerpo central de color
			ventana.fill(colorDeslizadorCentralActual);
			ventana.triangle(posDeslizadorCentral-1, y+mitadTamDeslizador, posDeslizadorCentral-1+cuartoTamDeslizador, y+sliderSize-cuartoTamDeslizador, posDeslizadorCentral-1-cuartoTamDeslizador, y+sliderSize-cuartoTamDeslizador);
			
		ventana.noSmooth();
		

		// Texto de los deslizadores
		String cadena;
		ventana.textFont(fuente, fontSize);
		ventana.fill(colorTextoExtremosIntervalo);
		// Los extremos del intervalo: el maximo a la izquierda y el minimo a la derecha.
		// Los deslizadores muestran [maxValor - numPosActualDeslizador1] y [maxValor -
		// numPosActualDeslizador2]
		int maxValor = minValor + numPosDeslizador - 1;
		cadena = "" + maxValor;
		int anchuraCadena = ParametrosFuente.getAnchuraCadena(cadena, fuente, fontSize);

		ventana.text(cadena, x - (anchuraCadena + 2 * margenTexto), y + fontSize);

		cadena = "" + minValor;
		anchuraCadena = ParametrosFuente.getAnchuraCadena(cadena, fuente, fontSize);
		ventana.text(cadena, x + size + (2 * margenTexto), y + fontSize);
		
		ventana.fill(colorTextoDeslizador1Actual);
		// Thumb 1 shows maxValor minus its index, so moving it right lowers the value. With
		// minValor 0, 11 steps and index 3, it shows 7.
		cadena = "" + (maxValor - numPosActualDeslizador1);
		anchuraCadena = ParametrosFuente.getAnchuraCadena(cadena, fuente, fontSize);
		// The label ends margenTexto to the left of the thumb and sits above the triangle.
		ventana.text(cadena, posDeslizador1 - (anchuraCadena) - margenTexto, y - (margenTexto) - sliderSize);
		
		ventana.fill(colorTextoDeslizador2Actual);
		cadena = "" + (maxValor - numPosActualDeslizador2);
		// The text starts at the thumb and runs right, so no width is needed here.
		ventana.text(cadena, posDeslizador2 + margenTexto, y - (margenTexto) - sliderSize);

	}
}
