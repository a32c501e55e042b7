package vista.interfaz.botonera;

import excepcion.ExcepcionImagen;

import java.util.Vector;

import processing.core.PApplet;
import processing.core.PFont;

import vista.interfaz.boton.Boton;
import vista.interfaz.boton.BotonImagen;

/**
* Representa una botonera de imágenes en filas.
*/
public class BotoneraFilaImagen extends BotoneraFila{
	
	/// Margen en pixels utilizado entre el borde superior/inferior del botón
	/// y el texto que aparece en el botón. 
	public static final int MARGEN_TEXTO_BOTONES = 10;
	
///////////////////////////////////////////////////////////
//CONSTRUCTORES
///////////////////////////////////////////////////////////
	/**
	* Constructor de la clase que inicializa las coordenadas de la botonera en 
	* la pantalla, la posición del texto de los botones, indica el texto y las 
	* imágenes asociadas a los botones, e indica si se pueden pulsar 
	* simultáneamente varios botones de la botonera. 
	* @param miX coordenada x de la botonera
	* @param miY coordenada y de la botonera
	* @param miTextoX coordenada x del texto que se muestra en cada botón
	* @param miTextoY coordenada y del texto que se muestra en cada botón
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
	public BotoneraFilaImagen(int miX, int miY, int miTextoX, int miTextoY,
			PApplet miVentana, PFont miFuente,
			boolean multiplesPulsados, Vector ids, Vector rutaImagenesNormal,
		Vector rutaImagenesResaltado, Vector rutaImagenesPulsado, 
		Vector rutaImagenesDesactivado)
			throws ExcepcionImagen{
		
		// Sizes of 1 give the parent's divisions nonzero divisors. anchoBoton stays 1 as the
		// starting maximum, while altoBoton and anchoBotonera are reset below.
		super(miX, miY, 1, 1, 1, miVentana, miFuente, multiplesPulsados);
		
		// This constructor places the buttons with no gap between them.
		margenEntreBotones = 0;
		int numBotones = ids.size();
		anchoBotonera = 0;
		altoBoton = 0;
		// Each image vector needs at least ids.size() String entries. anchoBotonera is the running
		// x offset while the buttons are placed.
		for(int i = 0; i < numBotones; i++){
			BotonImagen b = new BotonImagen((String)ids.get(i), 
					x+anchoBotonera, y, miTextoX, miTextoY, 
					(String)rutaImagenesNormal.get(i), 
					(String)rutaImagenesResaltado.get(i),
					(String)rutaImagenesPulsado.get(i), 
					(String)rutaImagenesDesactivado.get(i), ventana, fuente);
			botones.add(b);
			
			anchoBotonera += b.getAncho();
			
			if(anchoBoton < b.getAncho()){anchoBoton = b.getAncho();}
			if(altoBoton < b.getAlto()){altoBoton = b.getAlto();}
		}
		altoBotonera = altoBoton;
		// This is the total width divided by the widest button. With widths 50, 60 and 70 that is
		// 180/70 = 2, so one button is hidden and the bar appears. The rebuild below moves the
		// buttons into uniform slots of the widest width.
		numMaxBotonesVisibles = anchoBotonera/anchoBoton;
		// The cursor is passed as x-1, just left of the row, so no button starts out hovered.
		actualizarBotonesDentroLista(botones, x-1, 0);
	}
	
	/**
	* Constructor de la clase que inicializa las coordenadas de la botonera en 
	* la pantalla, la posición del texto de los botones, el margen entre los 
	* botones, indica el texto y las imágenes asociadas a los botones, e indica 
	* si se pueden pulsar simultáneamente varios botones de la botonera. 
	* @param miX coordenada x de la botonera
	* @param miY coordenada y de la botonera
	* @param miTextoX coordenada x del texto que se muestra en cada botón
	* @param miTextoY coordenada y del texto que se muestra en cada botón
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
	public BotoneraFilaImagen(int miX, int miY, int miTextoX, int miTextoY,
			PApplet miVentana, PFont miFuente,
			boolean multiplesPulsados, Vector ids, Vector rutaImagenesNormal,
		Vector rutaImagenesResaltado, Vector rutaImagenesPulsado, 
		Vector rutaImagenesDesactivado, int miMargenBotones)
			throws ExcepcionImagen{
		
		super(miX, miY, 1, 1, 1, miVentana, miFuente, multiplesPulsados);
				
		margenEntreBotones = miMargenBotones;
		
		int numBotones = ids.size();
		anchoBotonera = 0;
		altoBoton = 0;
		for(int i = 0; i < numBotones; i++){
			BotonImagen b = new BotonImagen((String)ids.get(i), 
					x+anchoBotonera, y, miTextoX, miTextoY, 
					(String)rutaImagenesNormal.get(i), 
					(String)rutaImagenesResaltado.get(i),
					(String)rutaImagenesPulsado.get(i), 
					(String)rutaImagenesDesactivado.get(i), ventana, fuente);
			botones.add(b);
			
			anchoBotonera += b.getAncho();
			
			if(anchoBoton < b.getAncho()){anchoBoton = b.getAncho();}
			if(altoBoton < b.getAlto()){altoBoton = b.getAlto();}
		}
		// The margin widens every slot after the widest image is known. With widths 50, 60, 70 and
		// margin 10, the slot is 80 and the total 240, so all 3 buttons fit and the bar stays
		// hidden.
		anchoBoton += margenEntreBotones;
		anchoBotonera = anchoBoton*numBotones;
		altoBotonera = altoBoton;
		numMaxBotonesVisibles = anchoBotonera/anchoBoton;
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
		// This replaces the inherited update entirely. It recomputes the highlight on every call,
		// and the last active button under the cursor wins.
		indiceBotonResaltado = NO_INDICE_BOTONERA;
		
		int numBotones = botonesVisibles.size();
		for(int i = 0; i < numBotones; i++){
			Boton b = botonesVisibles.get(i);
			b.actualizar(cursorX, cursorY);
			boolean cursorEncima = b.estaCursorEncima(cursorX, cursorY);
			if(b.getActivacion() && cursorEncima){
				// i counts visible buttons and is shifted to an index over all of them. For
				// example, i 1 with first visible 3 gives 4.
				indiceBotonResaltado = i+getIndicePrimerBotonVisible();
			}
			
		}
		if(barraVisible){ 
			barra.actualizar(cursorX, cursorY);
			if(barra.getDeslizadorPulsado()){
				// The row scrolls horizontally, so the slider follows cursorX.
				setPosicionDeslizadorBarra(cursorX);
			}
		}
	}
}
