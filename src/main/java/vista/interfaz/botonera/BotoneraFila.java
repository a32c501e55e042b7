package vista.interfaz.botonera;

import java.util.Vector;

import processing.core.PApplet;
import processing.core.PFont;

import vista.interfaz.barraDesplazamiento.BarraDesplazamientoHBotonera;
import vista.interfaz.boton.Boton;

/**
* Representa una botonera en fila desplazable por medio de una barra de 
* desplazamiento. Puede tener botones con forma rectangular o con otras formas. 
* Los botones se pueden seleccionar individualmente o todos a la vez.
*/
public abstract class BotoneraFila extends Botonera{

///////////////////////////////////////////////////////////
//CONSTRUCTORES
///////////////////////////////////////////////////////////
	/**
	* Constructor de la botonera que inicializa las coordenadas de la botonera en 
	* la pantalla, la anchura, altura de los botones, anchura y altura de la 
	* botonera, variable multiplesPulsados y cuántos botones hay visibles.
	* @param miX coordenada x de la botonera
	* @param miY coordenada y de la botonera
	* @param miAnchoBotonera anchura en pixels de la botonera
	* @param miAnchoBoton anchura en pixels de cada botón
	* @param miAltoBoton altura en pixels de cada botón
	* @param miVentana ventana donde se representa la botonera
	* @param miFuente fuente en la que aparecen los textos de los botones
	* @param multiplesPulsados indica si es posible marcar más de un botón
	* a la vez
	*/
	public BotoneraFila(int miX, int miY, int miAnchoBotonera, int miAnchoBoton, 
			int miAltoBoton, PApplet miVentana, 
			PFont miFuente,	boolean multiplesPulsados){
		
		super(miX, miY, miVentana, miFuente, multiplesPulsados);
		
		// The width is rounded down to a whole number of buttons: 250 with buttons of 60 gives
		// 4×60 = 240. miAnchoBoton must not be 0.
		anchoBotonera = miAnchoBoton*(miAnchoBotonera/miAnchoBoton);
		altoBotonera = miAltoBoton;
		altoBoton = miAltoBoton;
		anchoBoton = miAnchoBoton;
		// After the rounding this division is exact.
		numMaxBotonesVisibles = anchoBotonera/anchoBoton;
		
		// The bar sits 15 pixels below the row. It starts hidden with one position until buttons
		// outnumber the slots.
		barra = new BarraDesplazamientoHBotonera(x, y+altoBoton+Botonera.MARGEN_BARRA, 
				anchoBotonera-margenEntreBotones, 1, ventana);
		barraVisible = false;
	}
	
///////////////////////////////////////////////////////////
//MÉTODOS DE ACCESO
///////////////////////////////////////////////////////////	
	/**
	* Obtiene el índice del primer botón visible de la botonera. Si hay varios 
	* botones ocultos a la izquierda, este índice sirve para calcular la posición
	* a partir de la cual se deben mostrar los botones de la botonera.
	* @return el índice del primer botón visible de la botonera
	*/
	@Override
	public int getIndicePrimerBotonVisible(){
		// Scrolling moves the first button left of x, and the offset divided by the width counts
		// the hidden buttons. With x 100, first button at -80 and width 60, that gives 3.
		// botonesDentroLista must not be empty, or get(0) throws.
		int coordXPrimerBoton = 
			botonesDentroLista.get(0).getX();
		return (x - coordXPrimerBoton)/anchoBoton;		
	}
	
	/**
	* Obtiene el índice del último botón visible de la botonera. Si hay varios 
	* botones ocultos, este índice sirve para calcular hasta qué posición
	* se deben mostrar los botones de la botonera.
	* @return el índice del último botón visible de la botonera
	*/
	@Override
	public int getIndiceUltimoBotonVisible(){
		// With 240/60 = 4 slots and first visible 3, this gives 6. It can exceed the last index
		// when there are fewer buttons than slots.
		return (anchoBotonera/anchoBoton)+
			getIndicePrimerBotonVisible()-1;		
	}
	
///////////////////////////////////////////////////////////
//MÉTODOS
///////////////////////////////////////////////////////////
	/**
	 * Actualiza el estado de los botones
	 * @param cursorX coordenada x de la posición del ratón 
	 * @param cursorY coordenada y de la posición del ratón
	 */
	@Override
	public void actualizar(int cursorX, int cursorY){		
		// The row scrolls horizontally, so the slider follows cursorX.
		super.actualizar(cursorX, cursorY);
		if(barraVisible){ 
			barra.actualizar(cursorX, cursorY);
			if(barra.getDeslizadorPulsado()){
				setPosicionDeslizadorBarra(cursorX);
			}
		}
	}

	/**
	 * Fija el estado del deslizador de la barra para definir la posición de 
	 * desplazamiento de la botonera
	 * @param pos posición a partir de la cual se desplaza la botonera
	 */
	@Override
	protected void setPosicionDeslizadorBarra(int pos){
		// A hidden bar leaves the buttons where they are.
		if(!barraVisible){
			return;
		}
		barra.setPosicionDeslizador(pos);
		// The slider position is the index of the button that must land at x, and every button is
		// shifted by the same amount. Position 2 with that button at x+120 gives incX -120. The
		// bar has hidden+1 positions, so the index stays below size().
		int numPosActual = barra.getNumPosActual();		
		int coordXAntiguaBoton = botonesDentroLista.get(numPosActual).getX();
		int incX = x - coordXAntiguaBoton;
		
		int numBotones = botonesDentroLista.size();
		for(int i = 0; i < numBotones; i++){
			botonesDentroLista.get(i).incrementarPosicionX(incX);
		}
		// The visible set is recomputed after the buttons have moved.
		actualizarBotonesVisibles();
	}
		
	/**
	 * Vuelve a crear la botonera con los nuevos botones (se deben llamar a dicha
	 * función cada vez que haya nuevos botones o nuevos estados de los botones).
	 * También ajusta la barra de desplazamiento. Desplaza los botones
	 * si la botonera tiene tamaño menor al de los botones.
	 * @param listaBotones vector con los nuevos botones 
	 * @param cursorX posición x del ratón
	 * @param cursorY posición y del ratón
	 */
	@Override
	protected void actualizarBotonesDentroLista(Vector listaBotones, int cursorX, 
			int cursorY){
		// The pressed state survives a rebuild by id. The old button is released and the first new
		// button with the same id is pressed, or the index stays -1 if no such button exists. This
		// must read the old list before it is replaced.
		if(indiceUltimoBotonPulsado != NO_INDICE_BOTONERA){
			String idBotonPulsado = botonesDentroLista.get(indiceUltimoBotonPulsado).getId();
			botonesDentroLista.get(indiceUltimoBotonPulsado).liberar(cursorX, cursorY);
			indiceUltimoBotonPulsado = NO_INDICE_BOTONERA;
			int numBotones = listaBotones.size();
			for(int i = 0; i < numBotones; i++){
				String idBoton = ((Boton)(listaBotones.get(i))).getId();
				if (idBoton.equals(idBotonPulsado)){
					indiceUltimoBotonPulsado = i;
					((Boton)(listaBotones.get(indiceUltimoBotonPulsado))).pulsar();
					break;
				}					
			}
		}
		// This copies the list but not the buttons, so later changes to the caller's Vector do not
		// alter this list.
		botonesDentroLista = new Vector<>(listaBotones);
		
		int numBotones = botonesDentroLista.size();
		for(int i = 0; i < numBotones; i++){
			Boton b = botonesDentroLista.get(i);
			// Buttons are laid out as contiguous anchoBoton slots from x, which undoes any earlier
			// scrolling.
			b.setX(x+i*anchoBoton);
		}			
		// With 7 buttons and 4 slots, 3 are hidden and the bar gets 4 positions, 0..3.
		int numBotonesOcultos = botonesDentroLista.size()-numMaxBotonesVisibles;
		if(numBotonesOcultos > 0){
			barraVisible = true;
			barra.setNumPosicionesDeslizador(numBotonesOcultos+1);
			setPosicionDeslizadorBarra(x);
		}
		else{
			barraVisible = false;
			actualizarBotonesVisibles();
		}		
		// Highlight and slider are refreshed against the given cursor once the layout is final.
		actualizar(cursorX, cursorY);
	}
		
	/**
	 * Dibuja la botonera en la ventana
	 */
	@Override
	public void dibujar(){
		super.dibujar();
		if(barraVisible){
			// Sombreado degradado en los márgenes izquierdo y derecho
			int coordXLineaMargenIzquierdo = x+1;
			int coordXLineaMargenDerecho = x-1+anchoBotonera-margenEntreBotones;
			int coordYLineaMargenSuperior = y+2;
			int coordYLineaMargenInferior = y-2+altoBotonera-margenEntreBotones;
			
			int opacidad = 255;
			// With anchoBoton 60, the gradient is 33 pixels wide and loses 7 opacity per line, so
			// the last line drawn has 24. anchoBoton must be at least 2, or 255/0 throws.
			int anchuraDegradado = (int) (anchoBoton*0.55);
			int incOpacidad = 255/anchuraDegradado;
			ventana.strokeWeight(1);
			for(int i = 0; i <= anchuraDegradado; i++){
				ventana.stroke(colorSombreado[0], colorSombreado[1], colorSombreado[2], 
						opacidad);
				opacidad -= incOpacidad;
				ventana.line(coordXLineaMargenIzquierdo+i, 
						coordYLineaMargenSuperior, 
						coordXLineaMargenIzquierdo+i, 
						coordYLineaMargenInferior);
				ventana.line(coordXLineaMargenDerecho-i, 
						coordYLineaMargenSuperior, 
						coordXLineaMargenDerecho-i, 
						coordYLineaMargenInferior);
			}
		}
	}		
}
