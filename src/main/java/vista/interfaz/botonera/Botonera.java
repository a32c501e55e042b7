package vista.interfaz.botonera;

import java.util.List;
import java.util.Vector;

import processing.core.PApplet;
import processing.core.PFont;

import vista.interfaz.barraDesplazamiento.BarraDesplazamiento;
import vista.interfaz.boton.Boton;

/**
 * Clase abstracta que modela los botonera de la biblioteca.
 * Se ofrencen las funciones básicas, como activar una botón que esté bajo el
 * cursor del ratón, o desactivarlo cuando sea necesario, resaltarlo si el
 * cursor está sobre éste, o pulsarlo y desactivarlo.
 * Para dibujar los botones de la botonera se dibujan dentro de la refenrecia
 * de la ventana que se le asigna en el constructor. Dibujará aquellos botones
 * que esté activo el indice de esetos: indicePrimerBotonVisible e
 * indiceUltimoBotonVisible.
 * Estos indices se setean dependiendo al utilizar una barra de desplazamiento
 * con la botonera. Esta puede servirte para seleccionar un elemento de entre
 * muchos o solo ver una pequeña porción de éstos.
 * También podemos definir si la bontonera permite seleccionar varios botones
 * a la vez o si al pulsar uno, ya es liberado el resto.
 */
public abstract class Botonera {
	// Dimensiones y origen del recuadro de la botonera.
	protected int x, y, anchoBoton, altoBoton, anchoBotonera, altoBotonera,
			// Número máximo de botones visibles de forma simultanea.
			numMaxBotonesVisibles;
	// Ventana donde se dibuja la botonera.
	protected PApplet ventana;
	// Fuente que se utiliza en la botonera.
	protected PFont fuente;
	// Color con el que se sombreará el degradado de los bordes de la botonera.
	protected int[] colorSombreado;
	// Botones que puede almacenar la botonera.
	protected Vector<Boton> botones,
			// Botones que hay dentro de la lista actual.
			botonesDentroLista,
			// Botones que se muestran en la botonera. Solo es un subconjunto
			// del vector anterior si los botones no caben todos en el recuadro
			// de la botonera.
			botonesVisibles;
	// Indice del boton que está debajo del cursor del ratón, si lo hay.
	protected int indiceBotonResaltado,
			// Indice del último botón que ha sido pulsado,
			// solo es válido si es distinto a -1.
			indiceUltimoBotonPulsado;
	// Define si se puede seleccionar múltiples elementos u opciones.
	protected boolean multiplesBotonesPulsados;
	// Definiendo el margen entre botones verticales.
	protected int margenEntreBotones;
	// Barra de desplazamiento que utilizará la botonera para desplazar los botones.
	protected BarraDesplazamiento barra;
	// Define si la barra está visible o no.
	// Si la barra no está visible es porque todos los botones caben dentro del
	// recuadro y por tanto no es necesario utilizarla.
	protected boolean barraVisible;
	// Índice no válido, significa que no hay ningún botón seleccionado.
	public final static int NO_INDICE_BOTONERA = -1;
	// Margen que se deja entre la barra de desplazamiento
	// y el margen izquierdo del recuadro de la botonera.
	public final static int MARGEN_BARRA = 15;

	/**
	 * @brief 	Constructor por parámetros.
	 * @param miX X inicial del origen del recuadro de la botonera.
	 * @param miY Y inicial del origen del recuadro de la botonera.
	 * @param miVentana Ventana donde se pinta la interfaz.
	 * @param miFuente 	Fuente utilizada con los botones de la lista.
	 * @param multiplesPulsados Define si se pueden pulsar múltiples botones.
	 */
	public Botonera(int miX, int miY, PApplet miVentana, PFont miFuente,
			boolean multiplesPulsados) {
		// Posición de la borotonera.
		x = miX;
		// x and y are the top-left corner of the box. The area tests in cursorEncimaBotonera and
		// the subclass layout all measure from this corner.
		y = miY;
		// Ventana y fuente.
		ventana = miVentana;
		// fuente is shared by every button and by the subclass texts, which set their own sizes
		// when they draw.
		fuente = miFuente;
		// Define si se pueden seleccionar múltiples botones.
		multiplesBotonesPulsados = multiplesPulsados;
		// Vector de dfferentes tamaños en función de las necesidades.
		botones = new Vector<Boton>();
		// botones holds every button. botonesDentroLista is the subset that currently belongs to
		// the list, and botonesVisibles is the window of it being drawn. Pressed and highlighted
		// indices count positions in botonesDentroLista, not in the other two.
		botonesDentroLista = new Vector<Boton>();
		botonesVisibles = new Vector<Boton>();
		// Indices de ningún botón.
		indiceBotonResaltado = NO_INDICE_BOTONERA;
		// NO_INDICE_BOTONERA (-1) marks "none". The id getters check for it and return null
		// instead of indexing the vector.
		indiceUltimoBotonPulsado = NO_INDICE_BOTONERA;
		// Valor del margen entre botones.
		margenEntreBotones = 5;
	}

	/**
	 * @brief 	Devuelve el índice del boton resaltado de la lista.
	 * @return 	El índice del boton actualmente resaltado.
	 * 			Si no hay ninguno resaltado devuelve NO_INDICE_BOTONERA.
	 */
	public int getIndiceBotonResaltado() {
		// This index counts from the start of botonesDentroLista, not from the first visible
		// button.
		return indiceBotonResaltado;
	}

	/**
	 * @brief 	Devuelve el índice del último botón que ha sido pulsado,
	 * 			que puede ser distinto si la caja es multi botón o no.
	 * @return 	El índice del último botón pulsado.
	 * 			Si esta vacío, dsevuelve NO_INDICE_BOTONERA.
	 */
	public int getIndiceUltimoBotonPulsado() {
		return indiceUltimoBotonPulsado;
	}

	/**
	 * @brief 	Devuelve el índice dentro de la listta del boton que coincida con
	 * 			la id pasada como parámetro.
	 * @param idBoton Id del boton compararando.
	 * @return 	El índice dentro de la lista donde se ecuentra el en lista o
	 * 			NO_INDICE_BOTONERA si el botón no está en la lista.
	 */
	public int getIndiceBoton(String idBoton) {
		if (idBoton == null)
			return NO_INDICE_BOTONERA;
		// Only botonesDentroLista is searched, so a button hidden by the list returns
		// NO_INDICE_BOTONERA. If two buttons share an id, the first one wins.
		int numBotones = botonesDentroLista.size();
		for (int i = 0; i < numBotones; i++) {
			String id = botonesDentroLista.get(i).getId();
			if (id.equals(idBoton))
				return i;
		}
		return NO_INDICE_BOTONERA;
	}

	/**
	 * @brief 	Devuelve la id del botón resaltado.
	 * @return 	La id del botón resaltado o null si no hay ninguno resaltado.
	 */
	public String getIdBotonResaltado() {
		if (indiceBotonResaltado == NO_INDICE_BOTONERA)
			return null;
		// The index is valid for botonesDentroLista because actualizar adds the first visible
		// index to the visible position.
		return (botonesDentroLista.get(indiceBotonResaltado).getId());
	}

	/**
	 * @brief 	Devuelve la id del último botón pulsado.
	 * @return 	La id del último botón pulsado o null si no tiene ninguno seleccionado.
	 */
	public String getIdUltimoBotonPulsado() {
		if (indiceUltimoBotonPulsado == NO_INDICE_BOTONERA)
			return null;
		return (botonesDentroLista.get(indiceUltimoBotonPulsado).getId());
	}

	/**
	 * @brief 	Devuelve el estado del deslizador de la barra de desplazamiento.
	 * @return 	Si el deslizador de la barra está pulsado.
	 */
	public boolean getDeslizadorPulsado() {
		// barra is never assigned in this class; the subclass constructor creates it. Calling this
		// before then fails.
		return barra.getDeslizadorPulsado();
	}

	/**
	 * @brief 	Modifica el estado del deslizador a pulsado o liberado.
	 * @param miDeslizadorPulsado Define si el deslizador está pulsado o liberado.
	 */
	public void setDeslizadorPulsado(boolean miDeslizadorPulsado) {
		barra.setDeslizadorPulsado(miDeslizadorPulsado);
	}

	/**
	 * @brief 	Setea la coordenada x de origen de la botonera.
	 * 			La coordena x de los botones visibles también se modifica.
	 * @param miX Valor para la nueva coordenada x de origen.
	 */
	public void setX(int miX) {
		// The visible buttons keep their offset from the origin. Moving the origin from 50 to 80
		// adds 30 to each of their x.
		int diferencia = miX - x;
		x = miX;
		int numBotones = botonesVisibles.size();
		// Cambiando la posición de los botones.
		for (int i = 0; i < numBotones; i++) {
			Boton b = botonesVisibles.get(i);
			b.setX(b.getX() + diferencia);
		}
	}

	/**
	 * @brief 	Setea la coordenada y de origen de la botonera.
	 * 			La coordena y de los botones visibles también se modifica.
	 * @param miY Valor para la nueva coordenada y de origen.
	 */
	public void setY(int miY) {
		// Same shift as setX on the vertical axis. Moving y from 100 to 70 subtracts 30 from each
		// visible button.
		int diferencia = miY - y;
		y = miY;
		int numBotones = botonesVisibles.size();
		// Cambiando la posición de los botones.
		for (int i = 0; i < numBotones; i++) {
			Boton b = botonesVisibles.get(i);
			b.setY(b.getY() + diferencia);
		}
	}

	/**
	 * @brief 	Activa el boton que se encuentra en la posición pasada como parámetro.
	 * 			Si el índice no es válido se ignorará.
	 * @param pos Índice del botón que se quiere activar.
	 * @param cursorX Posición x del cursor.
	 * @param cursorY Posición y del cursor.
	 */
	public void activarBoton(int pos, int cursorX, int cursorY) {
		// activarBoton and desactivarBoton index the full botones vector. pulsarBoton and
		// liberarBoton index botonesDentroLista.
		if ((pos >= 0) && (pos < botones.size())) {
			Boton b = botones.get(pos);
			b.activar(cursorX, cursorY);
		}
	}

	/**
	 * @brief 	Desactiva el boton que se encuentra en la posición pasada como parámetro.
	 * 			Si el índice no es válido se ignorará.
	 * @param pos Índice del botón que se quiere desactivar.
	 */
	public void desactivarBoton(int pos) {
		if ((pos >= 0) && (pos < botones.size())) {
			Boton b = botones.get(pos);
			b.desactivar();
		}
	}

	/**
	 * @brief 	Pulsa el boton que se encuentra en la posición
	 *			pasada como parámetro.
	 * 			Si el índice no es válido se ignorará.
	 * @param pos Índice del botón que se quiere pulsar.
	 */
	public void pulsarBoton(int pos) {
		if ((pos >= 0) && (pos < botonesDentroLista.size())) {
			// In single mode the previous button is released first, even when it is the same index
			// being pressed again. In multiple mode earlier buttons stay pressed and only the
			// index moves.
			if (indiceUltimoBotonPulsado != NO_INDICE_BOTONERA &&
					!multiplesBotonesPulsados) {
				Boton b = botonesDentroLista.get(indiceUltimoBotonPulsado);
				// Se sale de la botonera para que se libere independientemente
				// de dónde esté el cursor exactamente.
				b.liberar(x - 1, 0);
			}
			// Pulsando.
			Boton b = botonesDentroLista.get(pos);
			b.pulsar();
			// Actualizando índice.
			indiceUltimoBotonPulsado = pos;
		}
	}

	/**
	 * @brief 	Libera el boton que se encuentra en la posición
	 *			pasada como parámetro.
	 * 			Si el índice no es válido se ignorará.
	 * @param pos Índice del botón que se quiere liberar.
	 * @param cursorX Posición x del cursor.
	 * @param cursorY Posición y del cursor.
	 */
	public void liberarBoton(int pos, int cursorX, int cursorY) {
		// The last-pressed index is cleared afterwards whatever pos was, including an out-of-range
		// pos.
		if ((pos >= 0) && (pos < botonesDentroLista.size())) {
			Boton b = botonesDentroLista.get(pos);
			b.liberar(cursorX, cursorY);
		}
		// Liberando el último boton pulsado.
		indiceUltimoBotonPulsado = NO_INDICE_BOTONERA;
	}

	/**
	 * @brief 	Cambia el estado de los botones en función
	 * 			de la posición del cursor del ratón.
	 * 			La intención es resaltar el botón en caso
	 *			de que haya uno activo.
	 * @param cursorX Posición x del cursor.
	 * @param cursorY Posición y del cursor.
	 */
	public void actualizar(int cursorX, int cursorY) {
		// Actualizando todos los botones.
		if (cursorEncimaBotonera(cursorX, cursorY)) {
			// No hay ningún botón resaltado.
			indiceBotonResaltado = NO_INDICE_BOTONERA;
			// Every visible button is updated so the ones the cursor left lose their highlight. If
			// several active buttons contain the cursor, the last one in the loop wins.
			int numBotones = botonesVisibles.size();
			// Detectando botón resaltado.
			for (int i = 0; i < numBotones; i++) {
				Boton b = botonesVisibles.get(i);
				b.actualizar(cursorX, cursorY);
				boolean cursorEncima = b.estaCursorEncima(cursorX, cursorY);
				// Seleccionando el boton por el que pasa el cursor.
				if (b.getActivacion() && cursorEncima)
					// Obteniendo su indice correcto dentro de la lista.
					indiceBotonResaltado = i + getIndicePrimerBotonVisible();
			}
		} else {
			// Once the cursor is outside the box, only the previously highlighted button needs an
			// update to drop its highlight.
			if (indiceBotonResaltado != NO_INDICE_BOTONERA) {
				// Desactivando el último boton.
				botonesDentroLista.get(indiceBotonResaltado).actualizar(cursorX, cursorY);
				// Liberando índice.
				indiceBotonResaltado = NO_INDICE_BOTONERA;
			}
		}

		// Actualizando barra.
		if (barraVisible)
			barra.actualizar(cursorX, cursorY);
	}

	/**
	 * @brief 	Devuelve true si el cursor del ratón se encuentra
	 * 			en la zona de la botonera.
	 * @param cursorX Posición x del cursor.
	 * @param cursorY Posición y del cursor.
	 * @return 	true si el cursor se encuentra por encima de la botonera.
	 */
	public boolean cursorEncimaBotonera(int cursorX, int cursorY) {
		// El cursor esta dentro del recuadro de la botonera.
		if ((cursorX >= x) &&
				(cursorX <= (x + anchoBotonera)) &&
				(cursorY >= y) &&
				(cursorY <= (y + altoBotonera)))
			return true;
		// The edges are inclusive, so a box 100 wide accepts 101 cursor x values, from x to x +
		// 100.
		return false;
	}

	/**
	 * @brief 	Actualiza los botones visibles de la botonera, en función
	 * 			de los indices actuales de los primeros y últimos visibles.
	 * 			Esta pensado para actualizar los botones visibles despues
	 * 			de haber usado la barra de deslizamiento.
	 */
	protected void actualizarBotonesVisibles() {
		// The empty case must come first, because the subclass computes the first visible index by
		// reading element 0.
		if (botonesDentroLista.size() == 0)
			botonesVisibles = new Vector<Boton>();

		else {
			// Obteniendo los indices.
			int indicePrimerBotonVisible = getIndicePrimerBotonVisible();
			int indiceUltimoBotonVisible = getIndiceUltimoBotonVisible();
			// The last visible index can pass the end when the list is shorter than the window.
			// For example, 2 buttons with room for 3 give index 2, clamped to 1. subList excludes
			// its end, hence the + 1 below. The copy into a new Vector detaches botonesVisibles
			// from later changes to the list's structure.
			if (indiceUltimoBotonVisible >= botonesDentroLista.size())
				indiceUltimoBotonVisible = botonesDentroLista.size() - 1;
			// Obteniendo subconjunto del vector de botones.
			List<Boton> lista = botonesDentroLista.subList(
					indicePrimerBotonVisible, indiceUltimoBotonVisible + 1);
			// Creando nuevo vector a partir de la lista.
			botonesVisibles = new Vector<Boton>(lista);
		}
	}

	/**
	 * @brief 	Dibuja la botonera y sus botones en la ventana
	 * 			especificada en el constructor de la botonera.
	 */
	public void dibujar() {
		// Buttons are drawn first and the bar after them, so the bar stays on top.
		int numBotones = botonesVisibles.size();
		// Dibujando botones.
		for (int i = 0; i < numBotones; i++)
			// Los botones se dibujan en sus coordenadas absolutas.
			botonesVisibles.get(i).dibujar();
		// Dibujando barra.
		if (barraVisible)
			barra.dibujar();
	}

	/**
	 * @brief 	Obtiene si el cursor está sobre el deslizador de la barra.
	 * @param cursorX Posición x del cursor.
	 * @param cursorY Posición y del cursor.
	 * @return 	true si el deslizador de la barra esta debajo el cursor.
	 */
	public boolean cursorEncimaDeslizadorBarra(int cursorX, int cursorY) {
		// Like the other bar accessors, this needs barra to exist already.
		return barra.cursorEncimaDeslizador(cursorX, cursorY);
	}

	/**
	 * @brief 	Desplaza la botonera para que el botón del índice dado sea
	 * 			el primero visible, moviendo el deslizador de la barra.
	 * 			Si el índice no es válido o la barra no está visible se ignorará.
	 * @param indicePrimerBotonVisible Índice del botón que debe verse primero.
	 */
	public void setIndicePrimerBotonVisible(int indicePrimerBotonVisible) {
		// Out-of-range indices and a hidden bar leave everything unchanged.
		int numBotonesDentroLista = botonesDentroLista.size();
		if ((indicePrimerBotonVisible >= 0) &&
				(indicePrimerBotonVisible < numBotonesDentroLista)) {
			// This return must come before the division below. The bar is only shown when there
			// are more buttons than fit, so maxIndicePrimerBotonVisible is at least 1 there and
			// the divisor is never 0.
			if (!barraVisible)
				return;
			// Limitando el índice para que la última página quede completa.
			int maxIndicePrimerBotonVisible = numBotonesDentroLista - numMaxBotonesVisibles;
			// The first index is clamped so the last page is always full. With 10 buttons and 4
			// visible, the largest first index is 6.
			if (indicePrimerBotonVisible > maxIndicePrimerBotonVisible)
				indicePrimerBotonVisible = maxIndicePrimerBotonVisible;
			// Convirtiendo el índice en una posición del deslizador.
			int minPosDeslizador = barra.getMinPosDeslizador();
			int maxPosDeslizador = barra.getMaxPosDeslizador();
			int numPosDeslizador = maxIndicePrimerBotonVisible + 1;
			// The slider range is split into maxIndice equal steps. With 10 buttons, 4 visible and
			// a range of 0 to 120, each step is 20 and index 3 maps to 60.
			float anchoPos = (float) (maxPosDeslizador - minPosDeslizador) / (numPosDeslizador - 1);
			float incDeslizador = indicePrimerBotonVisible * anchoPos;
			int posDeslizador = minPosDeslizador + (int) incDeslizador;
			// Redondeando hacia arriba para caer dentro de la posición buscada.
			if (incDeslizador != (int) incDeslizador)
				posDeslizador++;
			// With a range of 0 to 100 the step is 16.67. Index 1 gives 16, and the step above
			// raises it to 17 so the position falls inside its slot rather than on the previous
			// one.
			setPosicionDeslizadorBarra(posDeslizador);
		}
	}

	/**
	 * @brief 	Devuelve el índice al primero elemento visible en la botonera.
	 * @return 	El índice al primero elemento visible en la botonera.
	 */
	public abstract int getIndicePrimerBotonVisible();

	/**
	 * @brief 	Devuelve el índice al último elemento visible en la botonera.
	 * @return 	El índice al últmio elemento visible en la botonera.
	 */
	public abstract int getIndiceUltimoBotonVisible();

	/**
	 * @brief 	Modifica el deslizador de la barra a la posición seteada.
	 * 			Esta coordenada depende de la orentación de la barra.
	 * @param pos Nueva posición del deslizador.
	 */
	protected abstract void setPosicionDeslizadorBarra(int pos);

	/**
	 * @brief	Actualiza los botones adyacentes de la lista en función
	 * 			de un nuevo vector de botones pasado como parametro.
	 * 			Si el boton selecionando actualmente no esá en la lista,
	 * 			se desactiva su pulsación.
	 * 			Mantiene selececionado el botón si se ecuetra en la lista.
	 * 			Igualmente actualiza la barra a su nueva longitud.
	 * @param listaBotones Nueva lista de botones que debe ser mostrada.
	 * @param cursorX Posición x del cursor.
	 * @param cursorY Posición y del cursor.
	 */
	protected abstract void actualizarBotonesDentroLista(
			Vector<Boton> listaBotones, int cursorX, int cursorY);
}
