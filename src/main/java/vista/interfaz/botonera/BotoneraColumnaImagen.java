package vista.interfaz.botonera;

import excepcion.ExcepcionImagen;

import java.util.Vector;

import processing.core.PApplet;
import processing.core.PFont;

import vista.interfaz.boton.Boton;
import vista.interfaz.boton.BotonImagen;

/**
* Clase que implementa una botonera en columna cuyos botones son imágenes y pueden
* ser seleccionables o no. Se puede indicar una imagen para cada botón
* según esté el botón activado, desactivado, con el puntero encima del botón
* o pulsado. 
*/
public class BotoneraColumnaImagen extends BotoneraColumna{
	
///////////////////////////////////////////////////////////
//CONSTRUCTORES
///////////////////////////////////////////////////////////
	/**
	* Constructor que inicializa las coordenadas de la botonera en la pantalla, 
	* la posición del texto de los botones, indica el texto y las imágenes 
	* asociadas a los botones, e indica si se pueden pulsar simultáneamente 
	* varios botones de la botonera. 
	* @param miX coordenada x de la botonera
	* @param miY coordenada y de la botonera
	* @param miTextoX coordenada x del texto dentro de cada botón
	* @param miTextoY coordenada y del texto dentro de cada botón
	* @param miVentana ventana donde se representa la botonera
	* @param miFuente fuente en la que aparecen los textos de los botones
	* @param multiplesPulsados indica si es posible marcar más de un botón
	* a la vez
	* @param ids colección de identificadores de los botones
	* @param rutaImagenesNormal vector con las rutas de las imágenes con las que 
	* se representará cada botón según está activado
	* @param rutaImagenesResaltado vector con las rutas de las imágenes con las que 
	* se representará cada botón cuando el cursor del ratón está encima 
	* @param rutaImagenesPulsado vector con las rutas de las imágenes con las que 
	* se representará cada botón si se le pulsa con el ratón
	* @param rutaImagenesDesactivado vector con las rutas de las imágenes con las que 
	* se representará cada botón según no está disponible 
	* @throws ExcepcionImagen si no es posible cargar el frame de la botonera
	*/
	public BotoneraColumnaImagen(int miX, int miY, int miTextoX, int miTextoY,
			PApplet miVentana, PFont miFuente,
			boolean multiplesPulsados, Vector<String> ids, Vector rutaImagenesNormal,
		Vector rutaImagenesResaltado, Vector rutaImagenesPulsado, 
		Vector rutaImagenesDesactivado)
			throws ExcepcionImagen{
		
		// Sizes of 1 are only for the parent constructor. The real sizes are computed below from
		// the loaded images.
		super(miX, miY, 1, 1, 1, miVentana, miFuente, multiplesPulsados);
				
		int numBotones = ids.size();
		// altoBotonera doubles as the running y offset. With image heights 30 and 40, the second
		// button starts at y+30.
		altoBotonera = 0;
		anchoBoton = 0;
		// Each image vector needs at least ids.size() entries holding Strings. Otherwise
		// Vector.get or the cast throws.
		for(int i = 0; i < numBotones; i++){
			BotonImagen b = new BotonImagen(ids.get(i), 
					x, y+altoBotonera, miTextoX, miTextoY, 
					(String)rutaImagenesNormal.get(i), 
					(String)rutaImagenesResaltado.get(i),
					(String)rutaImagenesPulsado.get(i), 
					(String)rutaImagenesDesactivado.get(i), ventana, fuente);
			botones.add(b);
			
			altoBotonera += b.getAlto();
			
			// anchoBoton and altoBoton end up as the widest and tallest image.
			if(anchoBoton < b.getAncho()){anchoBoton = b.getAncho();}
			if(altoBoton < b.getAlto()){altoBoton = b.getAlto();}
		}
		anchoBotonera = anchoBoton;
		// This is the total height divided by the tallest button. With heights 30, 40 and 50 that
		// is 120/50 = 2, so mixed heights give fewer slots than buttons.
		numMaxBotonesVisibles = altoBotonera/altoBoton;
		// The cursor is passed as x-1, just left of the buttons, so none starts out hovered.
		actualizarBotonesDentroLista(botones, x-1, 0);
	}
	
	/**
	* Constructor que inicializa las coordenadas de la botonera en la pantalla, 
	* la posición del texto de los botones, el margen entre los botones, indica 
	* el texto y las imágenes asociadas a los botones, e indica si se pueden 
	* pulsar simultáneamente varios botones de la botonera. 
	* @param miX coordenada x de la botonera
	* @param miY coordenada y de la botonera
	* @param miTextoX coordenada x del texto dentro de cada botón
	* @param miTextoY coordenada y del texto dentro de cada botón
	* @param miVentana ventana donde se representa la botonera
	* @param miFuente fuente en la que aparecen los textos de los botones
	* @param multiplesPulsados indica si es posible marcar más de un botón
	* a la vez
	* @param ids colección de identificadores de los botones
	* @param rutaImagenesNormal vector con las rutas de las imágenes con las que 
	* se representará cada botón según está activado
	* @param rutaImagenesResaltado vector con las rutas de las imágenes con las que 
	* se representará cada botón cuando el cursor del ratón está encima 
	* @param rutaImagenesPulsado vector con las rutas de las imágenes con las que 
	* se representará cada botón si se le pulsa con el ratón
	* @param rutaImagenesDesactivado vector con las rutas de las imágenes con las que 
	* se representará cada botón según no está disponible 
	* @param miMargenBotones margen mínimo que hay entre los botones dentro de 
	* la botonera
	* @throws ExcepcionImagen si no es posible cargar el frame de la botonera
	*/
	public BotoneraColumnaImagen(int miX, int miY, int miTextoX, int miTextoY,
			PApplet miVentana, PFont miFuente,
			boolean multiplesPulsados, Vector ids, Vector rutaImagenesNormal,
		Vector rutaImagenesResaltado, Vector rutaImagenesPulsado, 
		Vector rutaImagenesDesactivado, int miMargenBotones)
			throws ExcepcionImagen{
		
		super(miX, miY, 1, 1, 1, miVentana, miFuente, multiplesPulsados);
				
		// The margin is set before the loop, but it only enters the sizes after the loop.
		margenEntreBotones = miMargenBotones;
		
		int numBotones = ids.size();
		altoBotonera = 0;
		anchoBoton = 0;
		for(int i = 0; i < numBotones; i++){
			BotonImagen b = new BotonImagen((String)ids.get(i), 
					x, y+altoBotonera, miTextoX, miTextoY, 
					(String)rutaImagenesNormal.get(i), 
					(String)rutaImagenesResaltado.get(i),
					(String)rutaImagenesPulsado.get(i), 
					(String)rutaImagenesDesactivado.get(i), ventana, fuente);
			
			botones.add(b);
			
			altoBotonera += b.getAlto();
			
			if(anchoBoton < b.getAncho()){anchoBoton = b.getAncho();}
			if(altoBoton < b.getAlto()){altoBoton = b.getAlto();}
		}
		// Every button now takes a uniform slot of tallest height plus margin. With tallest 40,
		// margin 5 and 3 buttons, the slot is 45 and the total 135.
		altoBoton += margenEntreBotones;
		altoBotonera = altoBoton*numBotones;
		anchoBotonera = anchoBoton;
		// Because the total is slot × count, this always equals numBotones when altoBoton is
		// positive.
		numMaxBotonesVisibles = altoBotonera/altoBoton;
		actualizarBotonesDentroLista(botones, x-1, 0);
	}
	
///////////////////////////////////////////////////////////
//MÉTODOS
///////////////////////////////////////////////////////////
	/**
	* Actualiza el estado de los botones
	* @param cursorX coordenada x de la posición del cursor
	* @param cursorY coordenada y de la posición del cursor
	*/
	@Override
	public void actualizar(int cursorX, int cursorY){		
		// The highlight is recomputed from scratch on every call. Only an active button under the
		// cursor counts, and if several qualify the last one wins.
		indiceBotonResaltado = NO_INDICE_BOTONERA;
		int numBotones = botonesVisibles.size();
		for(int i = 0; i < numBotones; i++){
			Boton b = botonesVisibles.get(i);
			b.actualizar(cursorX, cursorY);
			boolean cursorEncima = b.estaCursorEncima(cursorX, cursorY);
			if(b.getActivacion() && cursorEncima){
				// i counts visible buttons, so the first visible index turns it into an index over
				// all buttons. For example, i 1 with first visible 3 gives 4.
				indiceBotonResaltado = i+getIndicePrimerBotonVisible();
			}
		}
		// The column scrolls vertically, so the slider follows cursorY.
		if(barraVisible){ 
			barra.actualizar(cursorX, cursorY);
			if(barra.getDeslizadorPulsado()){
				setPosicionDeslizadorBarra(cursorY);
			}
		}
	}
}
