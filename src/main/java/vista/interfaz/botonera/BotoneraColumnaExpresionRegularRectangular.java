package vista.interfaz.botonera;

import excepcion.ExcepcionImagen;

import java.util.Vector;

import modelo.grafo.Grafo;
import modelo.grafo.GrafoFecha;

import processing.core.PApplet;
import processing.core.PFont;

import vista.interfaz.boton.BotonRectangular;

/**
* Clase que implementa una botonera en columna que permite seleccionar clases 
* mediante una expresión regular para filtrar las clases por su etiqueta. La 
* expresión regular se indica mediante un cuadro de texto. Cada vez que se 
* actualiza el cuadro de expresión regular, los botones de la botonera se 
* actualizan incluyendo solo aquellos relacionados con la expresión regular 
* introducida. La botonera incluye una barra de desplazamiento para
* poder visualizar todos los botones. Esta clase usa como botones clases 
* BotonRectangular.  
*/
public class BotoneraColumnaExpresionRegularRectangular extends
		BotoneraColumnaExpresionRegular{
	
///////////////////////////////////////////////////////////
//CONSTRUCTORES
///////////////////////////////////////////////////////////
	/**
	* Constructor que inicializa las coordenadas de la botonera en la pantalla, 
	* las dimensiones de la botonera, el margen que se utiliza entre los botones,
	* el número de botones y las coordenadas del texto informativo sobre el número
	* de botones.
	* @param miX coordenada x de la botonera
	* @param miY coordenada y de la botonera
	* @param miTextoX coordenada x del cuadro de texto
	* @param miTextoY coordenada y del cuadro de texto
	* @param miAltoBotonera altura de la botonera
	* @param miAnchoBoton anchura de cada botón
	* @param miAltoBoton altura de cada botón
	* @param miVentana ventana donde se representa la botonera
	* @param miFuente fuente en la que aparecen los textos de los botones
	* @param multiplesPulsados indica si es posible marcar más de un botón
	* a la vez
	* @param ids colección de identificadores de los botones
	* @param g grafo con los conceptos del esquema
	* @throws ExcepcionImagen si no es posible cargar el frame de la botonera
	*/
	public BotoneraColumnaExpresionRegularRectangular(int miX, int miY, 
		int miTextoX, int miTextoY, int miAltoBotonera, int miAnchoBoton, 
		int miAltoBoton, PApplet miVentana,
		PFont miFuente, boolean multiplesPulsados, 
		Vector<String> ids, Grafo g) throws ExcepcionImagen{
		
		// The parent constructor sets x, y, altoBoton, anchoBoton, margenEntreBotones, ventana,
		// fuente and botones, and everything below reads them, so it must run first.
		super(miX, miY, miTextoX, miTextoY, miAltoBotonera, miAnchoBoton, 
				miAltoBoton, miVentana, miFuente, multiplesPulsados);
		
		// ventana.color needs the window that the parent constructor stored, which is why the
		// colours are set only after super.
		colorFondo = ventana.color(210,240,255,150);
		colorBorde = ventana.color(0,128,255,50);
		colorCuadroCadenaCondicion = ventana.color(128,196,255,100);
		colorTextoCuadroCadenaCondicion = ventana.color(32,96,192);
		colorTextoNumeroBotones = ventana.color(0,64,128);
		
		// Three components, each in 0..255, kept separate so an opacity can be added when they are
		// used.
		colorSombreado = new int[3];
		colorSombreado[0] = 64; colorSombreado[1] = 192; colorSombreado[2] = 255;
				
		int numBotones = ids.size();
		for(int i = 0; i < numBotones; i++){
			// Buttons stack in fixed slots of altoBoton, each margenEntreBotones shorter to leave
			// a gap. For example, with altoBoton 20 and margin 2, button 3 starts at y+60 and is
			// 18 high. The label is the node's name, looked up by the same id.
			BotonRectangular b = new BotonRectangular(ids.get(i),
				g.getNodo(ids.get(i)).name, x, y+i*altoBoton, anchoBoton, 
				altoBoton-margenEntreBotones, ventana, fuente);
			botones.add(b);
		}
		// x-4 is passed as the cursor position, a point 4 pixels left of where the buttons start.
		// The list is built without one looking hovered.
		actualizarBotonesDentroLista(botones, x-4, 0);
	} 
	
///////////////////////////////////////////////////////////
//MÉTODOS DE ACCESO
///////////////////////////////////////////////////////////
	/**
	* Sustituye los botones de la botonera por botones creados a partir de una
	* colección de identificadores, vacía la expresión condicional y actualiza
	* los botones dentro de la lista.
	* @param ids colección de identificadores de los botones
	*/
	@Override
	public void setIdBotones(Vector<String> ids){
		// Both indices go back to -1 before the rebuild, because an old index would point into the
		// list being replaced.
		botones = new Vector<>();
		indiceBotonResaltado = NO_INDICE_BOTONERA;
		indiceUltimoBotonPulsado = NO_INDICE_BOTONERA;
		int numBotones = ids.size();
		for(int i = 0; i < numBotones; i++){
			// This overload gives no label, only the id.
			BotonRectangular b = 
				new BotonRectangular(ids.get(i), x, y+i*altoBoton, 
					anchoBoton, altoBoton-margenEntreBotones, ventana, fuente);
			botones.add(b);
		}
		// The typed filter text is cleared together with the buttons it applied to.
		cadenaExpresionCondicional = new StringBuffer();
		actualizarBotonesDentroLista(botones, x-4, 0);
	} 
	/**
	* Sustituye los botones de la botonera por botones creados a partir de una
	* colección de identificadores. Las etiquetas se toman de la propia colección
	* de nodos. Vacía la expresión condicional y actualiza los botones dentro de
	* la lista.
	* @param ids colección de identificadores de los botones
	* @param g colección de nodos con los que se asociarán los botones
	*/
	public void setIdBotones(Vector<String> ids, GrafoFecha g){
		botones = new Vector<>();
		indiceBotonResaltado = NO_INDICE_BOTONERA;
		indiceUltimoBotonPulsado = NO_INDICE_BOTONERA;
		int numBotones = ids.size();
		for(int i = 0; i < numBotones; i++){
			// Unlike the other overload, the label comes from the node's getLabel() in the
			// GrafoFecha.
			BotonRectangular b = 
				new BotonRectangular(ids.get(i), 
					g.getNodo(ids.get(i)).getLabel(), x, y+i*altoBoton, 
					anchoBoton, altoBoton-margenEntreBotones, ventana, fuente);
			botones.add(b);
		}
		cadenaExpresionCondicional = new StringBuffer();
		actualizarBotonesDentroLista(botones, x-4, 0);
	} 	
}
