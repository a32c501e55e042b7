package vista.interfaz.botonera;

import java.util.Vector;

import processing.core.PApplet;
import processing.core.PFont;

import vista.interfaz.barraDesplazamiento.BarraDesplazamientoVBotonera;
import vista.interfaz.boton.Boton;

/**
 * @brief Clase abstracta que modela una botonera con una columna de botones,
 * 		  los cuales tienen la misma anchura y altura.
 * 		  Esta bontonera tiene utilidades para desplazarse verticalmente.
 * 		  Dibujará aquellos botones que esté activo el indice de esetos:
 * 		  indicePrimerBotonVisible e indiceUltimoBotonVisible.
 * 		  Estos indices se setean dependiendo de la posición de la barra
 * 		  de desplazamiento.
 * 		  Cuando la barra está visible, se añade un efecto de
 * 		  desvanecimiento en los bordes superior e inferior de la bontonera.
 * 		  El efecto se pinta con la opación maxima en los bordes superior e
 * 		  inferior y reduce progresivamente hacia el interior.
 */
public abstract class BotoneraColumna extends Botonera {

	/**
	 * @brief 	Constructor por parámetros.
	 * @param miX 				X inicial del origen del recuadro de la botonera.
	 * @param miY 				Y inicial del origen del recuadro de la botonera.
	 * @param miAltoBotonera 	Altura de la botonera.
	 * @param miAnchoBoton 		Anchura de los botones.
	 * @param miAltoBoton 		Altura de los botones.
	 * @param miVentana 		Ventana donde se pinta la interfaz.
	 * @param miFuente 			Fuente utilizada con los botones de la lista.
	 * @param multiplesPulsados Define si se pueden pulsar múltiples botones.
	 */
	public BotoneraColumna(int miX, int miY, int miAltoBotonera, int miAnchoBoton,
			int miAltoBoton, PApplet miVentana, PFont miFuente, boolean multiplesPulsados) {
		// The base constructor must run first so that x, y, ventana and margenEntreBotones are set
		// before the bar is built here.
		super(miX, miY, miVentana, miFuente, multiplesPulsados);
		/* La altura de la botonera contiene un numero exacto de botones
		para evitar porciones de otro.*/
		altoBotonera = miAltoBoton * (miAltoBotonera / miAltoBoton);
		anchoBotonera = miAnchoBoton;
		// altoBotonera above was rounded down to whole buttons. Asking for 100 with buttons 30
		// high gives 90, so numMaxBotonesVisibles below is exactly 3.
		altoBoton = miAltoBoton;
		anchoBoton = miAnchoBoton;
		// Máximo número de botones visibles por sumultaneamente.
		numMaxBotonesVisibles = altoBotonera / altoBoton;
		// Barra de desplazamiento.
		barra = new BarraDesplazamientoVBotonera(
				x - Botonera.MARGEN_BARRA, y,
				altoBotonera - margenEntreBotones, 1, ventana);
		// La barra no es visible si todos los botones se ven simultaneamente.
		barraVisible = false;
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
		// Primero llamado a función padre para actualizar la botonera.
		super.actualizar(cursorX, cursorY);
		// Actualizando barra y sus efectos si hay barra visible.
		if (barraVisible) {
			barra.actualizar(cursorX, cursorY);
			// Modificando posición del deslizador con el ratón.
			if (barra.getDeslizadorPulsado()) {
				// While the slider is dragged, the raw cursor y is taken as its position.
				// setPosicionDeslizadorBarra then realigns the buttons to it.
				int nuevaY = cursorY;
				setPosicionDeslizadorBarra(nuevaY);
			}
		}
	}

	/**
	 * @brief 	Modifica el deslizador de la barra a la posición y seteada.
	 * 			Además se actualiza tambien la posición de todos los botones
	 * 			de la lista para adecuarse a la nueva posición del deslizador.
	 * @param pos Nueva posición y del deslizador.
	 */
	protected void setPosicionDeslizadorBarra(int pos) {
		// Does nothing when the bar is hidden. In that case the layout set in
		// actualizarBotonesDentroLista stays as it is.
		if (barraVisible) {
			//Modificando la posición del deslizador.
			barra.setPosicionDeslizador(pos);
			/* Modificando las posiciones y de todos los botones acorde a la nueva
			posición del deslizador, de modo que el botón de la posición actual
			del deslizador quede en el origen de la botonera.*/
			// Obteniendo el número de posición del deslizador.
			int numPosActual = barra.getNumPosActual();
			// Coordenada actual del botón que debe quedar el primero.
			int coordYAntiguaBoton = botonesDentroLista.get(numPosActual).getY();
			// Obteniendo el incremento requerido aplicar a todos los botones.
			int incY = y - coordYAntiguaBoton ;
			// Incrementando la posición y de todos los botones.
			int numBotones = botonesDentroLista.size();
			// Every button moves by the same amount and they are altoBoton apart, so button i ends
			// at y + (i - numPosActual) * altoBoton. With y 100, height 30 and position 2, button
			// 0 lands at 40.
			for (int i = 0; i < numBotones; i++)
				botonesDentroLista.get(i).incrementarPosicionY(incY);
			// The visible window is rebuilt only after the positions change, because the first
			// index is derived from those positions.
			actualizarBotonesVisibles();
		}
	}

	/**
	 * @brief 	Devuelve el índice al primero elemento visible en la botonera.
	 * 			Se calcula al estar la botonera organizada verticalmente.
	 * @return 	El índice al primero elemento visible en la botonera.
	 */
	public int getIndicePrimerBotonVisible() {
		// The list must not be empty. The first index is derived from how far button 0 sits above
		// y: at y 100 with button 0 at 40 and height 30, it gives 2.
		int coordYPrimerBoton = botonesDentroLista.get(0).getY();
		return ((y - coordYPrimerBoton) / altoBoton);
	}

	/**
	 * @brief 	Devuelve el índice al último elemento visible en la botonera.
	 * 			Se calcula al estar la botonera organizada verticalmente.
	 * @return 	El índice al últmio elemento visible en la botonera.
	 */
	public int getIndiceUltimoBotonVisible() {
		// The result can pass the end of the list when the last page is short.
		// actualizarBotonesVisibles clamps it.
		return ((altoBotonera / altoBoton) + getIndicePrimerBotonVisible() - 1);
	}

	/**
	 * @brief	Actualiza los botones adyacentes de la lista en función
	 * 			de un nuevo vector de botones pasado como parametro.
	 * 			Se libera el botón selecionando actualmente y se vuelve a
	 * 			pulsar si se ecuetra en la nueva lista.
	 * 			Igualmente actualiza la barra a su nueva longitud.
	 * @param listaBotones 	Nueva lista de botones que debe ser mostrada.
	 * @param cursorX		Posición x del cursor.
	 * @param cursorY		Posición y del cursor.
	 */
	protected void actualizarBotonesDentroLista(Vector<Boton> listaBotones, int cursorX, int cursorY) {
		// The previously pressed button is released using the old list. It is pressed again only
		// if a button with the same id appears in the new list, at its new index.
		if (indiceUltimoBotonPulsado != NO_INDICE_BOTONERA) {
			// Obteniendo id del último boton.
			String idBotonPulsado = botonesDentroLista.get(indiceUltimoBotonPulsado).getId();
			// Liberando el botón activado.
			botonesDentroLista.get(indiceUltimoBotonPulsado).liberar(cursorX, cursorY);
			// Se pierde el usal botón.
			indiceUltimoBotonPulsado = NO_INDICE_BOTONERA;
			// Manteniendo el anterior último pulsado si aparece en la lista.
			int numBotones = listaBotones.size();
			for (int i = 0; i < numBotones; i++) {
				String idBoton = listaBotones.get(i).getId();
				// Si ambas id coinciden, lo reseleccionamos.
				if (idBoton.equals(idBotonPulsado)) {
					indiceUltimoBotonPulsado = i;
					listaBotones.get(indiceUltimoBotonPulsado).pulsar();
					break;
				}
			}
		}
		// Sustituyendo la lista actual de botones por la nueva lista dada.
		botonesDentroLista = new Vector<Boton>(listaBotones);
		// Actualizando las posiciones de los botones.
		int numBotones = botonesDentroLista.size();
		// Buttons are stacked from y exactly altoBoton apart, with no scroll.
		// getIndicePrimerBotonVisible and setPosicionDeslizadorBarra both rely on this spacing.
		for (int i = 0; i < numBotones; i++) {
			Boton b = botonesDentroLista.get(i);
			b.setY(y + (i * altoBoton));
		}
		// Obteniendo si hay más botones de los que caben en una columna
		// para poder usar la barra.
		int numBotonesOcultos = botonesDentroLista.size() - numMaxBotonesVisibles;
		// Activando barra si es necesario.
		if (numBotonesOcultos > 0) {
			// There is one slider position per possible first button. For example, 10 buttons with
			// 4 visible give 7 positions.
			barraVisible = true;
			// Actualizando el número de posiciones del deslizador.
			barra.setNumPosicionesDeslizador(numBotonesOcultos + 1);
			// Moviendo la barra al inicio.
			setPosicionDeslizadorBarra(y);
		}
		else {
			// With everything fitting, the window is the whole list. An empty list leaves
			// botonesVisibles empty.
			barraVisible = false;
			// Actualizando los botones actualmente visibles.
			actualizarBotonesVisibles();
		}
		// Actualizando botones para renovar sombreado.
		actualizar(cursorX, cursorY);
	}

	/**
	 * @brief 	Dibuja la botonera y sus botones en la ventana
	 * 			especificada en el constructor de la botonera.
	 * 			Sobre los botones se añade el efecto
	 * 			que degrada a ambos extremos de la botonera si
	 * 			la barra de deslizamiento está visible.
	 */
	public void dibujar() {
		// Dibujando botones.
		super.dibujar();
		// Comprobando si es necesario dibujar el degradado.
		if (barraVisible) {
			/* Margenes de dibujado para que queden ligeramente por dentro
			* del recuadro de la botonera. */
			int coordXLineaMargenIzquierdo = x + 1,
			coordXLineaMargenDerecho = x - 1 + anchoBoton,
			coordYLineaMargenSuperior = y + 2,
			// Debemos subir el margen para evitar pintar sobre el espacio entre botones.
			coordYLineaMargenInferior = y - 2 + altoBotonera - margenEntreBotones;
			// Opacidad máxima inicial.
			int opacidad = 255;
			// Obteniendo la altura del degradado como 55% de la altura de un boton.
			int alturaDegradado = (int)(altoBoton * 0.55);
			// Obteniendo el descenso de opacidad por iteración.
			int incOpacidad = 255 / alturaDegradado;
			// Definiendo grosor para poder aplicar color a esa anchura.
			ventana.strokeWeight(1);
			// Dibujando los 2 bordes con sus respectivas opacidades.
			// A medida que se aleja del borde disminuye su opación.
			for (int i = 0; i <= alturaDegradado; i++) {
				// Conjugando transparencia.
				ventana.stroke(colorSombreado[0], colorSombreado[1], colorSombreado[2], opacidad);
				// Disminuyendo la opacidad al alejarse del borde.
				opacidad -= incOpacidad;
				// Dibujando dos líneas, una superior otra inferior.
				ventana.line(coordXLineaMargenIzquierdo, coordYLineaMargenSuperior + i,
						coordXLineaMargenDerecho, coordYLineaMargenSuperior + i);
				// The lower line mirrors the upper one, moving up from the bottom edge. With
				// altoBoton 30 the fade is 16 rows deep and opacity drops 15 per row, from 255 to
				// 15. altoBoton must be at least 2, or alturaDegradado is 0 and the division
				// throws.
				ventana.line(coordXLineaMargenIzquierdo, coordYLineaMargenInferior - i,
						coordXLineaMargenDerecho, coordYLineaMargenInferior - i);
			}
		}
	}
}
