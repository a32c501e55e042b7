package vista.interfaz.botonera;

import excepcion.ExcepcionImagen;

import java.util.Vector;

import processing.core.PApplet;
import processing.core.PFont;

import vista.interfaz.boton.Boton;
import vista.interfaz.boton.BotonImagen;
import vista.interfaz.utilidades.ParametrosFuente;

/**
 * Clase abstracta que modela una variación de la interfaz BotoneraColumna.
 * Se le añade una caja de texto con la cadena expresión actual,
 * que puede ser modificada al pulsar las teclas del teclado, ya que se puede
 * utilizar como un "buscador" con el que irá actualizando la lsita de botones
 * dentro de la lista mediante una expresión regular obtenida a partir de la
 * cadena escrita.
 * Muestra el número de elementos que se pueden seleccionar.
 * Existe un botón en la parte inferior de la botonera que
 * setea la anchura de los botones y del propio marco,
 * desplazandolo en el plano horizontal.
 * Esa anchura tendrá unos limites razonables fijados en 2 constantes:
 * 		MIN_ANCHURA_BOTONERA y MAX_ANCHURA_BOTONERA.
 */
public abstract class BotoneraColumnaExpresionRegular extends BotoneraColumna {
	// Máscara de caracteres que se está seleccionando actualmente.
	protected StringBuffer  cadenaExpresionCondicional;
	// Botón de desplazar horizontalmente para modificar la anchura de la botonera.
	protected BotonImagen botonSetAnchura;
	// Origen del margen de la botonera.
	protected int xInicioMargenBotonera, yInicioMargenBotonera,
			// Dimensiones del margen.
			anchuraMargenBotonera, alturaMargenBotonera,
			// Origen del botón que setea la anchura de los botones y la anchura
			// del marco de la botonera.
			xBotonSetAnchura = x + anchoBoton - MARGEN_BOTON_ANCHURA,
			yBotonSetAnchura = y + altoBotonera + altoBoton,
			// Origen caja rectangular que muestra la máscar condicional.
			xInicioCuadroCadenaCondicional,
			yInicioCuadroCadenaCondicional,
			// Dimensiones caja rectangular que muestra la máscara condicional.
			anchuraCuadroCadenaCondicional,
			alturaCuadroCadenaCondicional,
			// Posición dibujado del texto de la máscara condicional.
			xTextoCadenaCondicional,
			yTextoCadenaCondicional,
			// Posición dibujado del texto del número de elementos encontrados
			// por la expresión regular de la máscar condicional.
			xTextoNumElementos,
			yTextoNumElementos,
			// Dimensiones de las fuentes de los textos.
			tamFuenteCadenaCondicion,
			maxAnchoCadenaCondicion,
			tamFuenteTextoNumElementos,
			colorFondo,
			colorBorde,
			// Color del cuadro que contiene la cadena condicional.
			colorCuadroCadenaCondicion,
			// Color del texto del cuadro de la cadena condicional.
			colorTextoCuadroCadenaCondicion,
			// Color del texto del número de elementos encontrados.
			colorTextoNumeroBotones;
	// Anchura mínima y máxima de la botonera.
	public final static int MIN_ANCHURA_BOTONERA = 105,
			MAX_ANCHURA_BOTONERA = 600,
			// Distancia entre el botón de la anchura y el borde derecho de la botonera.
			MARGEN_BOTON_ANCHURA = 12,
			// Margen rectangular en ensanchado alrededor de cada botonera.
			// Se parte del origen del recuadro de la interfaz.
			MARGEN_BORDE = 4,
			// Margen que se deja entre el texto y el borde del cuadro con la cadena condicional.
			MARGEN_CUADRO_TEXTO = 10,
			// Margen dejado entre el texto que indica los número de elementos y el borde izquierdo la caja.
			MARGEN_TEXTO_NUM_ELEMS = 2;

	/**
	 * @brief 	Constructor por parámetros.
	 * @param miX 			X inicial del origen del recuadro de la botonera.
	 * @param miY 			Y inicial del origen del recuadro de la botonera.
	 * @param miTextoX 		X inicial del origen del texto.
	 * @param miTextoY 		Y inicial del origen del texto.
	 * @param miAltoBotonera
	 * @param miAnchoBoton
	 * @param miAltoBoton
	 * @param miVentana 	Ventana donde se pinta la interfaz.
	 * @param miFuente 		Fuente utilizada con los botones de la lista.
	 * @param multiplesPulsados
	 * @throws ExcepcionImagen
	 * 		Si hay algún problema al cargar las imágenes usadas por la interfaz.
	 */
	public BotoneraColumnaExpresionRegular(int miX, int miY, int miTextoX, int miTextoY, int miAltoBotonera,
			int miAnchoBoton, int miAltoBoton, PApplet miVentana, PFont miFuente,
			boolean multiplesPulsados) throws ExcepcionImagen {
		// Field initializers such as xBotonSetAnchura and yBotonSetAnchura run after this call
		// returns. They therefore see the x, y, anchoBoton and altoBotonera set by the superclass,
		// and place the width button one row below the search box, near the right edge.
		super(miX, miY, miAltoBotonera, miAnchoBoton, miAltoBoton, miVentana, miFuente,
				multiplesPulsados);
		// Creando botón para setear la anchura.
		// Situado en la parte inferior derecha de la caja.
		botonSetAnchura = new BotonImagen("Modify search box's width",
				xBotonSetAnchura, yBotonSetAnchura,
				miTextoX, miTextoY,
				// Imágenes del botón de desplazamiento horizontal.
				"lib/data/botonDespHorizontalNormal.gif",
				"lib/data/botonDespHorizontalResaltado.gif",
				"lib/data/botonDespHorizontalPulsado.gif",
				null,
				miVentana, miFuente);
		// Creando máscara condicional vacía.
		cadenaExpresionCondicional = new StringBuffer();
		// Origen y dimensiones del margen.
		xInicioMargenBotonera = x - BotoneraColumnaExpresionRegular.MARGEN_BORDE;
		// The frame starts MARGEN_BORDE above and to the left of the box and is MARGEN_BORDE wider
		// on each side.
		yInicioMargenBotonera = (y - BotoneraColumnaExpresionRegular.MARGEN_BORDE);
		anchuraMargenBotonera = anchoBoton + 2 * BotoneraColumnaExpresionRegular.MARGEN_BORDE;
		// Incrementando la altura por el margen extra, por la caja de la búsqueda
		// y por el botón de modificar la anchura.
		alturaMargenBotonera = 2 * BotoneraColumnaExpresionRegular.MARGEN_BORDE + altoBotonera + 2 * altoBoton;
		// Definiendo dimensiones de la caja de texto con la máscara condicional.
		xInicioCuadroCadenaCondicional = x;
		// Justo despues de la zona de dibujado de la botonera.
		yInicioCuadroCadenaCondicional = y + altoBotonera;
		// The search box fills the row directly under the list. It is margenEntreBotones shorter
		// than a button, which leaves the same gap as between buttons.
		anchuraCuadroCadenaCondicional = anchoBoton;
		// Su altura puede ser diferente al resto de cuadros de la botonera.
		alturaCuadroCadenaCondicional = altoBoton - margenEntreBotones;
		// Definiendo coordenadas del texto.
		xTextoCadenaCondicional = x + BotoneraColumnaExpresionRegular.MARGEN_CUADRO_TEXTO;
		// Se coloca en el 60% de la altura de la caja bajo la botonera.
		yTextoCadenaCondicional = y + altoBotonera + (int)(altoBoton * 0.6f);
		// The search text baseline sits 60% into the first row under the list, and the count text
		// 60% into the second. With altoBoton 30 they are 18 and 48 below the list.
		xTextoNumElementos = x + BotoneraColumnaExpresionRegular.MARGEN_TEXTO_NUM_ELEMS;
		// Bajo la caja de la cadena condicional.
		yTextoNumElementos = y + altoBotonera +
				(int)(altoBoton * 1.6f);
		// Tamaño del texto de la cadena de búsqueda condional.
		// 1/2 de la altura de un botón.
		tamFuenteCadenaCondicion = altoBoton / 2;
		// Anchura máxima del texto que tiene que ser menor a la del cuadro
		// de la máscara condicional.
		maxAnchoCadenaCondicion = anchoBoton - (2 * BotoneraColumnaExpresionRegular.MARGEN_CUADRO_TEXTO);
		// Tamaño de la fuente del texto que indica el número de elementos encontrados.
		tamFuenteTextoNumElementos = (altoBoton - margenEntreBotones) / 2;
	}

	/**
	 * @brief 	Obtiene si el botón para setear la anchura de la botonera está pulsado.
	 * @return 	true si el botón para setear la anchura de la botonera estapulsado.
	 */
	public boolean getBotonAnchuraPulsado() {
		// This stays true between pulsarBotonAnchura and liberarBotonAnchura. During that time
		// actualizar keeps resizing the box.
		return botonSetAnchura.getPulsado();
	}

	/**
	 * @brief 	Obtiene la cadena de expresión condicional actual.
	 * @return 	La cadena de expresión condicional actual.
	 */
	public String getCadenaExpresionCondicional() {
		// The text is returned as typed. Matching only uses its lowercase form.
		return cadenaExpresionCondicional.toString();
	}

	/**
	 * @brief 	Pulsa el botón de modificar la anchura de la botonera.
	 */
	public void pulsarBotonAnchura() {
		botonSetAnchura.pulsar();
	}

	/**
	 * @brief 	Libera el botón de modificar la anchura de la botonera.
	 * @param cursorX Posición x del cursor del ratón.
	 * @param cursorY Posición y del cursor del ratón.
	 */
	public void liberarBotonAnchura(int cursorX, int cursorY) {
		botonSetAnchura.liberar(cursorX, cursorY);
	}

	/**
	 * @brief 	Cambia el estado de los botones en función
	 * 			de la posición del cursor del ratón.
	 * 			La intención es resaltar el botón en caso
	 *			de que haya uno activo.
	 * 			El efecto se actualizan en el ambito
	 * 			de los botones actualmente visibles.
	 * @param cursorX Posición x del cursor.
	 * @param cursorY Posición y del cursor.
	 */
	public void actualizar(int cursorX, int cursorY) {
		/* Mediante la función padre se actualizan los botones
		* de la lista y la barra de desplazamiento. */
		super.actualizar(cursorX, cursorY);
		// Actualizando botón para modificar la anchura.
		botonSetAnchura.actualizar(cursorX, cursorY);
		// While the width button is held, the cursor x sets the right edge of the box on every
		// update.
		if (botonSetAnchura.getPulsado()) {
			// Cambiando la posición horizontal y por tanto la anchura botonera
			setPosicionBotonAnchura(cursorX);
		}
	}

	/**
	 * @brief 	Devuelve true si el cursor del ratón se encuentra
	 * 			en la zona de la imagen ajustada para pulsar.
	 * @param cursorX Posición x del cursor.
	 * @param cursorY Posición y del cursor.
	 * @return 	true si el cursor se encuentra por encima del botón.
	 */
	public boolean cursorEncimaBotonAnchura(int cursorX, int cursorY) {
		return botonSetAnchura.estaCursorEncima(cursorX, cursorY);
	}

	/**
	 * @brief 	Modifica el botón para setear la anchura, cambiando su posición
	 * 			horizontalmente.
	 * 			Esto modifica la anchura de la botonera, con un mínimo y un máximo
	 * 			que no el usuario no puede sobrepasar.
	 * 			Además todos los botones ajustan su anchura y su nombre.
	 * @param pos Nueva posición horizontal del botón para setear la anchura.
	 */
	protected void setPosicionBotonAnchura(int pos) {
		// Nueva anchura de la botonera.
		int anchuraNueva = pos - x;
		// Limitando la anchura de la botonera entre la mínima y la máxima.
		if (anchuraNueva < BotoneraColumnaExpresionRegular.MIN_ANCHURA_BOTONERA) {
			// The width is clamped to 105 to 600 and pos is moved to match. With x 100, a cursor
			// at 150 gives width 50, so pos becomes 205.
			pos = x + BotoneraColumnaExpresionRegular.MIN_ANCHURA_BOTONERA;
			anchuraNueva = BotoneraColumnaExpresionRegular.MIN_ANCHURA_BOTONERA;
		}
		else if (anchuraNueva > BotoneraColumnaExpresionRegular.MAX_ANCHURA_BOTONERA) {
			pos = x + BotoneraColumnaExpresionRegular.MAX_ANCHURA_BOTONERA;
			anchuraNueva = BotoneraColumnaExpresionRegular.MAX_ANCHURA_BOTONERA;
		}
		// Actualizando la posición del botón para setear la anchura.
		botonSetAnchura.setX(pos - BotoneraColumnaExpresionRegular.MARGEN_BOTON_ANCHURA);
		// Actualizando la botonera.
		anchoBotonera = anchuraNueva;
		// Only the width changes. Heights, rows and the slider stay as they were.
		anchoBoton = anchuraNueva;
		// Anchura del margen de la botonera.
		anchuraMargenBotonera = anchoBoton + 2 * BotoneraColumnaExpresionRegular.MARGEN_BORDE;
		// Anchura del cuaddro de la máscara.
		anchuraCuadroCadenaCondicional = anchoBoton;
		// Actualizando máximo ancho del texto de la máscara.
		maxAnchoCadenaCondicion = anchoBoton - (2 * BotoneraColumnaExpresionRegular.MARGEN_CUADRO_TEXTO);
		// Actualizando todos los botones.
		int numBotones = botones.size();
		// The loop covers botones, not just botonesDentroLista, so buttons filtered out still
		// carry the new width when they come back.
		for (int i = 0; i < numBotones; i++) {
			Boton b = botones.get(i);
			// Setenado la anhcura a la requerida.
			b.setAncho(anchuraNueva);
			// Reajustando el texto del botón con su nombre.
			b.ajustarNombre(b.getNombre());
		}
	}

	/**
	 * @brief 	Setea los id de los botones de la lista.
	 * @param listaIds Lisat con las Ids que setearemos en los botones.
	 */
	public abstract void setIdBotones(Vector<String> listaIds);

	/**
	 * @brief 	Añade un caracter a la máscara condicional.
	 * 			Automáticamente se ajusta la lista de botones
	 * 			en función de ésta.
	 * @param caracter Caracter que se va a anñadir al final del string
	 * 			de la máscara condicional.
	 */
	public void addCaracterExpresionCondicional(char caracter, int cursorX, int cursorY) {
		// Añadiendo el caracter al final del string
		cadenaExpresionCondicional.append(caracter);
		// La cadena de seguimiento se compara en minúsculas.
		String cad = cadenaExpresionCondicional.toString().toLowerCase(),
				// Obteniendo expresión regular asociado a la cadena condicional.
				expReg = ExpresionRegular.getExpresionRegular(cad);
		// Obteniendo la nueva lista.
		Vector<Boton> nuevaLista = new Vector<Boton>();
		// Adding a character only re-filters the current matches in botonesDentroLista. Names are
		// lowercased like the typed text. String.matches requires the whole name to match the
		// pattern.
		int numBotones = botonesDentroLista.size();
		for (int i = 0; i < numBotones; i++) {
			Boton b = botonesDentroLista.get(i);
			// Obteniendo su nombre en minúsculas.
			String idBoton = b.getNombre().toLowerCase();
			// Comprobando coincidencia del nombre con la máscara.
			if (idBoton.matches(expReg))
				nuevaLista.add(b);
		}
		// Actualizando los botones que contiene la lista.
		actualizarBotonesDentroLista(nuevaLista, cursorX, cursorY);
	}

	/**
	 * @brief 	Elimina el ultimo caracter a la máscara condicional.
	 * 			Automáticamente se ajusta la lista de botones
	 * 			en función de ésta.
	 */
	public void eliminarCaracterExpresionCondicional(int cursorX, int cursorY) {
		// Deleting from empty text does nothing, and the list stays as it is.
		int longitud = cadenaExpresionCondicional.length();
		if (longitud > 0) {
			// Eliminando el último caracter
			cadenaExpresionCondicional.deleteCharAt(longitud - 1);
			// La cadena de seguimiento se compara en minúsculas.
			String cad = cadenaExpresionCondicional.toString().
					toLowerCase();
			// Obteniendo nueva expresión regular asociado a la cadena condicional.
			String expReg = ExpresionRegular.getExpresionRegular(cad);
			// Obteniendo la nueva lista.
			Vector<Boton> nuevaLista = new Vector<Boton>();
			// Comprobando si la cadena esta vacia.
			if (cadenaExpresionCondicional.length() != 0) {

				// A shorter text is checked against the full set botones, because buttons dropped
				// by the longer text may match again.
				int numBotones = botones.size();
				for (int i = 0; i < numBotones; i++) {
					Boton b = botones.get(i);
					// Obteniendo su nombre en minúsculas.
					String idBoton = b.getNombre().toLowerCase();
					// Comprobando coincidencia del nombre con la máscara.
					if (idBoton.matches(expReg))
						nuevaLista.add(b);
				}
			}
			else
				// Añadiendo la lista completa.
				nuevaLista = new Vector<Boton>(botones);
			// Actualizando los botones que contiene la lista.
			actualizarBotonesDentroLista(nuevaLista, cursorX, cursorY);
		}
	}

	/**
	 * @brief 	Dibuja la botonera y sus botones en la ventana
	 * 			especificada en el constructor de la botonera,
	 * 			junto con su marco, el botón de la anchura, la caja
	 * 			de la máscara condicional y el número de elementos encontrados.
	 */
	public void dibujar() {
		// Color del marco.
		ventana.fill(colorFondo);
		// Grosor del borde.
		ventana.strokeWeight(1);
		// Color del borde.
		ventana.stroke(colorBorde);
		// Dibujando marco.
		ventana.rect(xInicioMargenBotonera, yInicioMargenBotonera,
				anchuraMargenBotonera, alturaMargenBotonera);
		// Dibujar dibujo de la botonera padre.
		super.dibujar();
		// Dibujar botón para setear la anchura.
		botonSetAnchura.dibujar();
		// Sin borde para el resto de objetos.
		ventana.noStroke();
		// Color de fondo de la caja de la máscara condicional.
		ventana.fill(colorCuadroCadenaCondicion);
		// The box is drawn after the buttons and the fade, in the row below them, with no border.
		ventana.rect(xInicioCuadroCadenaCondicional, yInicioCuadroCadenaCondicional,
				anchuraCuadroCadenaCondicional, alturaCuadroCadenaCondicional);
		// Texto de la cadena condicional.
		// Cmabiando color del texto del cuadro.
		ventana.fill(colorTextoCuadroCadenaCondicion);
		// Seleccionando fuente y fijando su tamaño para el texto de la máscara.
		ventana.textFont(fuente, tamFuenteCadenaCondicion);
		// Obteniendo cadena de seguimiento.
		String cad = cadenaExpresionCondicional.toString();
		// Empty text shows a placeholder instead. The underscore is appended either way, and the
		// result is cut to maxAnchoCadenaCondicion, the box width minus both text margins.
		if (cad.length() == 0)
			cad = "<Search text>";
		// Recortando cadena para evitar que pase del ancho de la caja.
		// Añadiendo un guion bajo para simular al cursor del teclado.
		cad = ParametrosFuente.recortarTexto(cad + "_", fuente,
				tamFuenteCadenaCondicion, maxAnchoCadenaCondicion);
		// Dibujando texto cadena condicional.
		ventana.text(cad, xTextoCadenaCondicional, yTextoCadenaCondicional);
		// Cambiando tamaño de la fuente para el texto del número de elementos encontrados.
		ventana.textFont(fuente, tamFuenteTextoNumElementos);
		// Cambiando color de la fuente texto del número de elementos encontrados.
		ventana.fill(colorTextoNumeroBotones);
		// Número de elementos encontrados.
		int numBotonesDentro  = botonesDentroLista.size();
		// Obteniendo texto condiconal en función del número de elementos.
		switch (numBotonesDentro) {
		// Sin elementos.
		case 0:
			// The count is the size of botonesDentroLista, the matches, not the number of buttons
			// shown.
			cad = "No element found";
		break;
		// 1 elemento,
		case 1:
			cad = "1 element found";
		break;
		// Más de 1 elemento.
		default:
			// Any count other than 0 or 1 uses the plural form.
			cad = numBotonesDentro + " elements found";
		}
		ventana.text(cad, xTextoNumElementos, yTextoNumElementos);
	}
}
