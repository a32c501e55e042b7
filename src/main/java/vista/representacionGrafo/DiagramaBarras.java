package vista.representacionGrafo;

import excepcion.ExcepcionBarra;
import excepcion.ExcepcionDiagramaBarras;

import java.util.Vector;

import processing.core.PApplet;
import processing.core.PFont;

/** DiagramaBarras implementa un diagrama sobre una zona rectangular
 * de la ventana Processing como se indica en la clase 
 * correspondiente a la interfaz de esta clase GraphDisplay */ 
public class DiagramaBarras implements GraphDisplay {
	/** Coordenadas x, y en pixeles del diagrama de barras
	 * (coordenadas del punto inferior donde empieza el eje de abcisas) */
	private int coordX, coordY;
	/** Anchura del diagrama de barras (en píxeles) */
	private int anchura;
	/** Altura máxima d la barra mas alta (la del máximo valor) en píxeles) del diagrama */
	private int altura;
	/** barras: vector de barras del diagrama de barras */
	private Vector<Barra> barras;
	/** valorMax: valor máximo de la barra con mayor valor del diagrama */
	private float valorMax;
	/** valorMin: valor mínimo de la barra con menor valor del diagrama */
	private float valorMin;
	/** valorMedio: valor medio de las barras del diagrama */
	private float valorMedio;
	/** Referencia a la ventana del applet Processing  */
	protected PApplet ventana;
	/** Fuente de las etiquetas del diagrama */
	protected PFont fuente;
	/** Tamaño de la fuente de las etiquetas del diagrama */
	protected int fontSize;
	/** Índice de la barra actualmente resaltada */
	protected int indiceBarraResaltada;
	/** Color de texto */
	protected int colorTexto;
	/** NO_INDICE_BARRA : constante que indica que ninguna barra está resaltada */
	public static final int NO_INDICE_BARRA = -1;
	/** MIN_ANCHURA_BARRA : anchura mínima en píxeles de una barra (para la representación gráfica por color) */
	public static final int MIN_ANCHURA_BARRA = 2;
	/** MIN_OPACIDAD_BARRA : opacidad mínima en bits (0-255) de una barra */
	public static final int MIN_OPACIDAD_BARRA = 50;
	/** MAX_OPACIDAD_BARRA : opacidad máxima en bits (0-255) de una barra */
	public static final int MAX_OPACIDAD_BARRA = 200;
	/** MARGEN_EJES : margen para el eje perpendicular al fondo del diagrama */
	public static final int MARGEN_EJES = 10;
	
	/** Crea el diagrama de barras con todas sus barras.
	 * @param cX Coordenada X de per pixeles del punto inferior donde empieza el eje de abcisas
	 * @param cY Coordenada Y de per pixeles del punto inferior donde empieza el eje de abcisas
	 * @param anch Anchura del diagrama en pixeles
	 * @param alt Altura máxima de la barra de máximo valor en pixeles
	 * @param nBarras Número de barras del diagrama
	 * @param idsBarras Vector con los identificadores para las Barra
	 * @param valoresBarras Vector con los valores para las Barra
	 * @param miColor Color de las Barra del nodo
	 * @param miVentana Referencia al Applet Processing donde se inserta
	 * @param miFuente Fuente para las etiquetas de las barras
	 * @throws ExcepcionDiagramaBarras si hay algún error
	 * @see ExcepcionDiagramaBarras
	 * @see Barra */
	public DiagramaBarras(int cX, int cY, int anch, int alt, int nBarras, Vector<String> idsBarras,
						  Vector<Float> valoresBarras, int miColor, PApplet miVentana, PFont miFuente) 
				throws ExcepcionDiagramaBarras {
		// All argument checks run before any field is assigned. Any ExcepcionBarra raised while
		// building or sizing the bars is rethrown at 111 as ExcepcionDiagramaBarras, so callers
		// only handle one exception type.
		try {
			// Zero is rejected as well as negative values, so the origin must lie strictly inside
			// the window.
			if (cX <= 0 || cY <= 0) {
				throw new ExcepcionDiagramaBarras("coordenadas de comienzo del diagrama de barras "
												+ "incorrectas (deben ser mayor que 0): "
												+ "(" + cX + "," + cY + ")");
			}
			if (anch <= 0) {
				throw new ExcepcionDiagramaBarras("Anchura incorrecta (debe ser mayor que 0): " + anch);
			}
			// Zero bars is accepted. The helpers then return at once, and valorMax, valorMin and
			// valorMedio keep their default 0.
			if (nBarras < 0) {
				throw new ExcepcionDiagramaBarras("Numero de barras incorrecto (debe ser >= 0): " + nBarras);
			}
			if (idsBarras == null || valoresBarras == null) {
				throw new ExcepcionDiagramaBarras("Alguno de los vectores de valores para las barras es nulo");
			}
			// Los vectores deben tener todos nBarra elementos
			if (idsBarras.size() != nBarras
			 || valoresBarras.size() != nBarras) {
				throw new ExcepcionDiagramaBarras("Numero de valores para las barras incorrecto (debe ser : "
												+ nBarras + ")");
			}
			/* Asignación de variables */
			coordX = cX;
			coordY = cY;
			anchura = anch;
			// alt is stored as given. cursorEncimaDiagrama and dibujar take coordY-altura as the
			// top of the area.
			altura = alt;
			/* El color del texto es algo más oscuro que el de las barras */
			int rojo = (int) miVentana.red(miColor);
			int verde = (int) miVentana.green(miColor);
			int azul = (int) miVentana.blue(miColor);
			colorTexto = miVentana.color(rojo-90, verde-90, azul-90);
			/* Creación de las barras con coordenadas, anchuras y altura temporales */
			barras = new Vector<Barra>(nBarras);
			for (int i=0 ;i < nBarras ;i++) {
				// Bars start with x 0 and zero width and height. The two calls below set the real
				// values: widths first, then heights. The height step also fills valorMax,
				// valorMin and valorMedio, which dibujar reads.
				barras.add(new Barra(0, coordY, 0, 0, idsBarras.get(i),
							valoresBarras.get(i), miColor, miVentana, miFuente));
			}
			/* Igualamos la anchura de cada barra entre sí */
			igualarAnchoBarras();
			/* Y calculamos en función del valor la altura de cada barra */
			setAlturaBarras();
		} catch (ExcepcionBarra ec) {
			throw new ExcepcionDiagramaBarras(ec.getMessage() + "\n");
		}
		/* Ventana processing donde se dibuja el nodo */
		ventana = miVentana;
		/* Fuente y tamaño de la letra de las etiquetas del nodo */
		fuente = miFuente;
		fontSize = 11;
		/* Inicialmente ninguna barra está resaltada */
		indiceBarraResaltada = NO_INDICE_BARRA;
	}
	
	/** igualarAnchoBarras : iguala la anchura de cada barra entre sí distribuyendo el ancho disponible
	 * @throws ExcepcionDiagramaBarras si hay algún error
	 * @see ExcepcionDiagramaBarras y ExcepcionBarra */
	private void igualarAnchoBarras() throws ExcepcionDiagramaBarras {
		int numBarras = barras.size();
		/* Sin barras no hay anchura que repartir */
		if (numBarras == 0) {
			return;
		}
		// Example: anchura 10 over 3 bars gives 3 px each with 1 px left over. The widths are then
		// 4, 3 and 3, and the bars start at coordX, coordX+4 and coordX+7, so the widths always
		// add up to anchura. With more bars than pixels, such as 5 px over 8 bars, the first five
		// get 1 px and the other three get 0.
		int anchuraBarra = anchura/numBarras;
		int anchuraSobrante = anchura%numBarras;
		/* Recorremos e igualamos la anchura de cada barra entre si y repartimos el sobrante
		 * (un píxel más) entre las primeras barras */
		try {
			int xInicio = coordX;
			int xFin = coordX;
			for (int i=0 ;i < numBarras ;i++) {
				// xFin carries the end of the previous bar, so bars sit edge to edge with no gap.
				xInicio = xFin;
				Barra barraActual = barras.get(i);
				/* Si la barra está en las primeras en el reparto del sobrante
				 * se aumenta su tamaño */
				if (i < anchuraSobrante) {
					/* Anchura de la barra */
					barraActual.setAnchura(anchuraBarra+1);
					/* Coordenada X donde empieza la barra */
					barraActual.setCoordXInicio(xInicio);
					/* Siguiente coordenada X donde empieza la barra */
					xFin = xInicio + anchuraBarra+1;
				} else {
					barraActual.setAnchura(anchuraBarra);
					barraActual.setCoordXInicio(xInicio);
					xFin = xInicio + anchuraBarra;
				}
			}
		} catch (ExcepcionBarra ea) {
			// A width or position that Barra rejects surfaces here as ExcepcionDiagramaBarras.
			throw new ExcepcionDiagramaBarras(ea.getMessage() + "\n");
		}
	}
	
	/** setAlturaBarras : coloca la altura de cada barra en función de su valor */
	private void setAlturaBarras() {
		/* Sin barras no hay alturas que calcular */
		if (barras.size() == 0) {
			return;
		}
		/* Calculamos el valor máximo, mímino y medio de todas las barras */
		/* Tomamos como valor máximo, mínimo y total/valorMedio el de la primera barra */
		float valorActual = barras.get(0).getValor();
		// A single pass finds the max, the min and the sum. Starting from the first bar avoids
		// sentinel values.
		float sumaValores = valorActual;
		valorMax = valorActual;
		valorMin = valorActual;
		/* Recorremos el resto de la barras */
		int numBarras = barras.size();
		for (int i=1 ;i < numBarras ;i++) {
			valorActual = barras.get(i).getValor();
			/* Valor máximo */
			if (valorActual > valorMax) {
				valorMax = valorActual;
			}
			/* Valor mínimo */
			if (valorActual < valorMin) {
				valorMin = valorActual;
			}
			/* Sumaremos para luego calcular la media*/
			sumaValores += valorActual;
		}
		/* Calculamos el valor medio (media) */
		valorMedio = sumaValores/numBarras;
		/* Segundo recorrido para colocar la altura de cada barra en función de su valor */
		for (int i=0 ;i < numBarras ;i++) {
			Barra barra = barras.get(i);
			/* Calculamos la altura en función del logaritmo del valor de la barra, para "suavizar"
			 * las alturas de las barras al existir barras muy grandes y muy pequeñas. */
			float valor = (float) Math.max(0, Math.log(barra.getValor()+1)); 
			// Heights use log(v+1), scaled so the bar holding valorMax gets the full altura.
			// Example: altura 100 and valorMax 99 give a bar of 9 a height of log 10 / log 100 =
			// 0.5, so 50 px. Values at or below 0 get height 0. When valorMax is 0 the ratio is
			// 0/0, which is NaN, and the int cast turns it into 0, so every bar gets height 0.
			double proporcion = valor/Math.max(0, Math.log(valorMax+1));
			int alturaBarra = (int) (altura * proporcion);
			barra.setAltura(alturaBarra);
			/* El grado de opacidad de la barra depende también de su valor, en la misma escala */
			int opacidadBarra = MIN_OPACIDAD_BARRA + (int)((MAX_OPACIDAD_BARRA-MIN_OPACIDAD_BARRA) * proporcion);
			barra.setTransparenciaFondo(opacidadBarra);
		}
	}
	
	// Getters y setters
	
	/** Devuelve la barra de la posición indicada del vector de barras
	 * @param i Posición de la barra a devolver (comenzando en 0, debe ser valido)
	 * @return La barra que ocupa la posición i del vector
	 * @pre i debe estar entre 0 y el número de barras menos 1 */
	public Barra getBarra(int i) {
		// An index outside 0..size-1 makes Vector.get throw ArrayIndexOutOfBoundsException.
		return barras.get(i);
	}
	
	/** Devuelve el número de barras del diagrama
	 * @return El número de barras del diagrama */
	public int getNumBarras() {
		return barras.size();
	}
	
	/** Devuelve la coordenada X del inicio del diagrama
	 * @return La coordenada X del inicio del diagrama */
	public int getCoordX() {
		return coordX;
	}
	
	/** Devuelve la coordenada Y del inicio del diagrama
	 * @return La coordenada Y del inicio del diagrama */
	public int getCoordY() {
		return coordY;
	}
	
	/** Devuelve la anchura del diagrama
	 * @return La anchura del diagrama */
	public int getAnchura() {
		return anchura;
	}
	
	/** Devuelve la altura del diagrama
	 * @return La altura del diagrama */
	public int getAltura() {
		return altura;
	}
	
	/** Devuelve el índice de la barra resaltada en el diagrama
	 * @return El índice de la barra resaltada (-1 si ninguna)
	 * @see #NO_INDICE_BARRA */
	public int getIndiceBarraResaltada() {
		return indiceBarraResaltada;
	}
	
	/** Actualiza el estado de las barras del diagrama
	 * @param cursorX Coordenada X del cursor
	 * @param cursorY Coordenada Y del cursor */
	public void actualizar(int cursorX, int cursorY) {
		/* Si el curso está encima del diagrama */
		if (cursorEncimaDiagrama(cursorX, cursorY)) {
			// The index is reset first. After the loop it holds the last bar that is both active
			// and under the cursor, or NO_INDICE_BARRA if there is none.
			indiceBarraResaltada = NO_INDICE_BARRA;
			/* Actualizamos el estado de cada barra del diagrama (resaltada o no resaltada) */
			int numBarras = barras.size();
			for (int i=0 ;i < numBarras ;i++) {
				Barra b = barras.get(i);
				// Every bar is updated, not only the one under the cursor, so a bar the cursor has
				// just left can change its own state.
				b.actualizar(cursorX, cursorY);
				boolean cursorEncima = b.estaCursorEncima(cursorX, cursorY);
				/* Si se resalta la barra, se guarda su índice */
				if (b.getActivacion() && cursorEncima) {
					indiceBarraResaltada = i;
				}
			}
		/* Si el curso NO está encima del diagrama */
		} else {
			/* Si antes había alguna barra resaltada se desresalta */
			if (indiceBarraResaltada != NO_INDICE_BARRA) {
				// Once the cursor leaves the area, only the previously highlighted bar gets a
				// final update so it can drop its highlight. The other bars are not touched.
				barras.get(indiceBarraResaltada).actualizar(cursorX, cursorY);
				indiceBarraResaltada = NO_INDICE_BARRA;
			}
		}
	}
	
	/** cursorEncimaDiagrama : indica si el cursor está encima del diagrama o no
	 * @param cursorX Coordenada X del cursor
	 * @param cursorY Coordenada Y del cursor
	 * @return true Si el cursor está dentro del rectángulo del diagrama
	 * 		   false Si el cursor está fuera del rectángulo del diagrama */
	public boolean cursorEncimaDiagrama(int cursorX, int cursorY) {
		// Bounds are inclusive. Y grows downward in Processing, so the area spans from
		// coordY-altura at the top to coordY at the bottom.
		if ( cursorX >= coordX && cursorX <= coordX + anchura && // Cursor entre X izq y der
			cursorY <= coordY && cursorY >= coordY-altura) { // Cursor entre Y sup e inf
			return true;
		} else {
			return false;
		}
	}
	
	/** ordenarBarrasAlfabeticamente : ordena la barras según sus ids. (en orden alfabético) */
	public void ordenarBarrasAlfabeticamente() throws ExcepcionDiagramaBarras {
		// An empty diagram is left untouched.
		if (barras == null || barras.size() == 0) {
			return;
		}
		/* Vector temporal para las barras ordenadas alfabéticamente por id. */
		Vector<Barra> barrasColocadas = new Vector<Barra>();
		/* Colocamos la primera barra */
		barrasColocadas.add(barras.get(0));
		/* Recorremos las demás barras del vector, en orden por su posición y las colocar
		 * en el vector temporal por orden alfabético de id. (de menor a mayor, sin
		 * distinguir mayúsculas y minúsculas) */
		int numBarras = barras.size();
		// This is a binary insertion sort. Each remaining bar is inserted into barrasColocadas,
		// which is kept sorted by id, ignoring case.
		for (int i=1 ;i < numBarras ;i++) {
			Barra barra = barras.get(i);
			String id = barra.getId();
			/* Búsqueda binaria de la posición de la barra en el vector temporal */
			int numBarrasColocadas = barrasColocadas.size();
			/* tamIntervalo : número de posiciones en las que búsca la posición del elemento
			 * Repetimos la búsqueda para un intervalo cada vez mas pequeño */
			int tamIntervalo = numBarrasColocadas;
			/* Posición actual de la búsqueda binaria; comienza en la mitad del intervalo */
			int indiceActual = tamIntervalo/2;
			/* idIndiceActual: identificador de la barra del diagrama en el indice actual
			 * de la búsqueda binaria */
			String idIndiceActual = null;
			/* Bucle búsqueda binaria */
			while (tamIntervalo > 1) {
				// Example with 4 bars already placed: the search starts at index 2, then moves by
				// 1 to 1 or 3, then by 1 again, ending at 0, 2 or 4. With one placed bar the loop
				// does not run and the index stays 0. The final index ranges from 0 to
				// numBarrasColocadas.
				idIndiceActual = barrasColocadas.get(indiceActual).getId();
				/* Dividimos por 2 el tamaño del intervalo */
				tamIntervalo /= 2;
				/* La nuevo posición se desplaza el tamaño del nuevo intervalo a derecha o izquierda */
				if (id.compareToIgnoreCase(idIndiceActual) < 0) {
					indiceActual -= (tamIntervalo+1)/2;  // Buscar en la izquierda  (el +1  es por si es impar)
				} else {
					indiceActual += (tamIntervalo+1)/2;  // Buscar en la derecha (el +1 es por si es impar)
				}
			} // Fin bucle búsqueda binaria
			/* La posición correcta está en indiceActual o indiceActual+1 */
			if (indiceActual == numBarrasColocadas) {
				/* Añadimos la barra al final del vector temporal barrasColocadas*/
				barrasColocadas.insertElementAt(barra, indiceActual);
			} else {
				idIndiceActual = barrasColocadas.get(indiceActual).getId();
				/* Colocamos la barra adelantando las siguientes */
				if (id.compareToIgnoreCase(idIndiceActual) < 0) {
					barrasColocadas.insertElementAt(barra, indiceActual);
				} else {
					// An equal id takes the right branch and is inserted after the bar it was
					// compared with.
					barrasColocadas.insertElementAt(barra, indiceActual+1);
				}
			}
		}
		/* Las barras ahora están en el orden del vector barraColocadas */
		barras = barrasColocadas;
		/* Volvemos a recolocar las barras para que las coordenadas en que empiezan estén en el orden
		 * que deben estar */
		/* Recorremos las barras sumando las anchuras de cada una para colocar
		 * luego a partir de ella la siguiente en su posición */
		int xInicio = coordX;
		int xFin = coordX;
		// Bars keep the widths set by igualarAnchoBarras, so after reordering the extra pixel may
		// no longer sit on the first bars. Starts are rebuilt from each bar's own width and still
		// end at coordX+anchura.
		for (int i=0 ;i < numBarras ;i++) {
			xInicio = xFin;
			Barra barraActual = barras.get(i);
			/* Coordenada X donde empieza la barra */
			barraActual.setCoordXInicio(xInicio);
			/* Sumamos la anchura de la barra */
			int anchuraBarra = barraActual.getAnchura();
			/* Punto inicial de la siguiente barra */
			xFin = xInicio + anchuraBarra;
		}
	}
	
	/** ordenarBarrasValorAscendente : ordena la barras por valor ascendente */
	public void ordenarBarrasValorAscendente() throws ExcepcionDiagramaBarras {
		if (barras == null || barras.size() == 0) {
			return;
		}
		/* Vector temporal para las barras ordenadas por valor ascendente. */
		Vector<Barra> barrasColocadas = new Vector<Barra>();
		/* Colocamos la primera barra */
		barrasColocadas.add(barras.get(0));
		/* Recorremos las demás barras del vector, en orden por su posición y las colocar
		 * en el vector temporal barrasColocadas  por orden de valor ascendente */
		int numBarras = barras.size();
		// This uses the same binary insertion as ordenarBarrasAlfabeticamente, keyed on valor. An
		// equal value is placed after the bar it is compared with.
		for (int i=1 ;i < numBarras ;i++) {
			Barra barra = barras.get(i);
			float valor = barra.getValor();
			/* Búsqueda binaria de la posición de la barra en el vector temporal */
			int numBarrasColocadas = barrasColocadas.size();
			/* tamIntervalo : número de posiciones en las que búsca la posición del elemento
			 * Repetimos la búsqueda para un intervalo cada vez mas pequeño */
			int tamIntervalo = numBarrasColocadas;
			/* Posición actual de la búsqueda binaria; comienza en la mitad del intervalo */
			int indiceActual = tamIntervalo/2;
			/* valorIndiceActual: valor de la barra del diagrama en el indice actual
			 * de la búsqueda binaria (del vector temporal barrasColocadas) */
			float valorIndiceActual = 0;
			/* Bucle búsqueda binaria */
			while (tamIntervalo > 1) {
				valorIndiceActual = barrasColocadas.get(indiceActual).getValor();
				/* Dividimos por 2 el tamaño del intervalo */
				tamIntervalo /= 2;
				/* La nuevo posición se desplaza el tamaño del nuevo intervalo a derecha o izquierda */
				if (valor < valorIndiceActual) {
					indiceActual -= (tamIntervalo+1)/2;  // Buscar en la izquierda  (el +1  es por si es impar)
				} else {
					indiceActual += (tamIntervalo+1)/2;  // Buscar en la derecha (el +1 es por si es impar)
				}
			} // Fin bucle búsqueda binaria
			/* La posición correcta está en indiceActual o indiceActual+1 */
			if (indiceActual == numBarrasColocadas) {
				/* Añadimos la barra al final del vector temporal y seguimos con la siguiente */
				barrasColocadas.insertElementAt(barra, indiceActual);
			} else {
				valorIndiceActual = barrasColocadas.get(indiceActual).getValor();
				/* Colocamos la barra adelantando las siguientes */
				if (valor < valorIndiceActual) {
					barrasColocadas.insertElementAt(barra, indiceActual);
				} else {
					barrasColocadas.insertElementAt(barra, indiceActual+1);
				}
			}
		}
		/* Las barras ahora están en el orden del vector barraColocadas */
		barras = barrasColocadas;
		/* Volvemos a recolocar las barras para que las coordenadas en que empiezan estén en el orden
		 * que deben estar */
		/* Recorremos las barras sumando las anchuras de cada una para colocar
		 * luego a partir de ella la siguiente en su posición */
		int xInicio = coordX;
		int xFin = coordX;
		// Starts are recomputed from each bar's own width, as in ordenarBarrasAlfabeticamente.
		for (int i=0 ;i < numBarras ;i++) {
			xInicio = xFin;
			Barra barraActual = barras.get(i);
			/* Coordenada X donde empieza la barra */
			barraActual.setCoordXInicio(xInicio);
			/* Sumamos la anchura de la barra */
			int anchuraBarra = barraActual.getAnchura();
			/* Punto inicial de la siguiente barra */
			xFin = xInicio + anchuraBarra;
		}
	}
	
	/** ordenarBarrasValorDescendente : ordena la barras por valor descendente */
	public void ordenarBarrasValorDescendente() throws ExcepcionDiagramaBarras {
		if (barras == null || barras.size() == 0) {
			return;
		}
		/* Vector temporal para las barras ordenadas por valor descendente. */
		Vector<Barra> barrasColocadas = new Vector<Barra>();
		/* Colocamos la primera barra */
		barrasColocadas.add(barras.get(0));
		/* Recorremos las demás barras del vector, en orden por su posición y las colocar
		 * en el vector temporal barrasColocadas  por orden de valor descendente */
		int numBarras = barras.size();
		// This is the same search with the comparison reversed, so larger values end up on the
		// left. An equal value goes after the bar it is compared with.
		for (int i=1 ;i < numBarras ;i++) {
			Barra barra = barras.get(i);
			float valor = barra.getValor();
			/* Búsqueda binaria de la posición de la barra en el vector temporal */
			int numBarrasColocadas = barrasColocadas.size();
			/* tamIntervalo : número de posiciones en las que búsca la posición del elemento
			 * Repetimos la búsqueda para un intervalo cada vez mas pequeño */
			int tamIntervalo = numBarrasColocadas;
			/* Posición actual de la búsqueda binaria; comienza en la mitad del intervalo */
			int indiceActual = tamIntervalo/2;
			/* valorIndiceActual: valor de la barra del diagrama en el indice actual
			 * de la búsqueda binaria (del vector temporal barrasColocadas) */
			float valorIndiceActual = 0;
			/* Bucle búsqueda binaria */
			while (tamIntervalo > 1) {
				valorIndiceActual = barrasColocadas.get(indiceActual).getValor();
				/* Dividimos por 2 el tamaño del intervalo */
				tamIntervalo /= 2;
				/* La nuevo posición se desplaza el tamaño del nuevo intervalo a derecha o izquierda */
				if (valor > valorIndiceActual) {
					indiceActual -= (tamIntervalo+1)/2;  // Buscar en la izquierda  (el +1  es por si es impar)
				} else {
					indiceActual += (tamIntervalo+1)/2;  // Buscar en la derecha (el +1 es por si es impar)
				}
			} // Fin bucle búsqueda binaria
			/* La posición correcta está en indiceActual o indiceActual+1 */
			if (indiceActual == numBarrasColocadas) {
				/* Añadimos la barra al final del vector temporal y seguimos con la siguiente */
				barrasColocadas.insertElementAt(barra, indiceActual);
			} else {
				valorIndiceActual = barrasColocadas.get(indiceActual).getValor();
				/* Colocamos la barra adelantando las siguientes */
				if (valor > valorIndiceActual) {
					barrasColocadas.insertElementAt(barra, indiceActual);
				} else {
					barrasColocadas.insertElementAt(barra, indiceActual+1);
				}
			}
		}
		/* Las barras ahora están en el orden del vector barraColocadas */
		barras = barrasColocadas;
		/* Volvemos a recolocar las barras para que las coordenadas en que empiezan estén en el orden
		 * que deben estar */
		/* Recorremos las barras sumando las anchuras de cada una para colocar
		 * luego a partir de ella la siguiente en su posición */
		int xInicio = coordX;
		int xFin = coordX;
		// Starts are recomputed from each bar's own width, as in ordenarBarrasAlfabeticamente.
		for (int i=0 ;i < numBarras ;i++) {
			xInicio = xFin;
			Barra barraActual = barras.get(i);
			/* Coordenada X donde empieza la barra */
			barraActual.setCoordXInicio(xInicio);
			/* Sumamos la anchura de la barra */
			int anchuraBarra = barraActual.getAnchura();
			/* Punto inicial de la siguiente barra */
			xFin = xInicio + anchuraBarra;
		}
	}
	
	/** Activa la barra que ocupa el puesto pos dentro del vector de barras
	 * @param pos Puesto dentro del vector de barras (entre 0 y barras.size())
	 * @param cursorX Coordenada X del cursor
	 * @param cursorY Coordenada Y del cursor */
	public void activarBarra(int pos, int cursorX, int cursorY) {
		// Out-of-range positions are ignored without error, including pos equal to barras.size().
		if (pos < 0 || pos >= barras.size()) {
			return;
		}
		Barra b = barras.get(pos);
		b.activar(cursorX, cursorY);
	}
	
	/** Desactiva la barra que ocupa el puesto pos dentro del vector de barras
	 * @param pos Puesto dentro del vector de barras (entre 0 y barras.size()) */
	public void desactivarBarra(int pos) {
		// Out-of-range positions, size included, are ignored.
		if (pos < 0 || pos >= barras.size()) {
			return;
		}
		Barra b = barras.get(pos);
		b.desactivar();
	}
	
	/** Modifica el estado de la selección de la barra que ocupa el puesto pos dentro
	 * del vector de barras. Si estaba seleccionada, la deselecciona; si no lo estaba, la selecciona.
	 * @param pos Puesto dentro del vector de barras (entre 0 y barras.size())
	 * @param cursorX Coordenada X del cursor
	 * @param cursorY Coordenada Y del cursor */
	public void modificarEstadoSeleccionBarra(int pos, int cursorX, int cursorY) {
		// Out-of-range positions, size included, are ignored.
		if (pos < 0 || pos >= barras.size()) {
			return;
		}
		Barra b = barras.get(pos);
		b.modificarEstadoSeleccion(cursorX, cursorY);
	}
	
	/** dibujar : dibuja los ejes de máximo, mínimo y valor medio y las barras */
	public void dibujar() {
		/* Dibujamos los ejes de máximo, mínimo y valor medio del diagrama */
		int coordYValorMax = coordY;
		// When valorMax is 0 (no bars, or no value above 0), all three lines collapse onto coordY.
		// This also avoids dividing by zero below.
		if (valorMax != 0) {
			coordYValorMax = coordY - altura;
		}
		/* Punto extremos del eje de valor mínimo */
		int coordYValorMin = coordYValorMax;
		if (valorMax != 0) {
			// The scale is linear. Example: altura 80, valorMax 100 and valorMin 25 place the line
			// 20 px above coordY. A negative value puts the line below coordY.
			coordYValorMin = (int) (coordY - altura * valorMin/valorMax);
		}
		/* Punto extremos del eje de valor medio */
		int coordYValorMedio = coordYValorMax;
		if (valorMax != 0) {
			coordYValorMedio = (int) (coordY - altura * valorMedio/valorMax);
		}
		/* Proyectamos los valores máximos, mínimo y medio sobre ejes dibujados en el diagrama */
		ventana.strokeWeight(1);
		ventana.stroke(192,192,228);
		ventana.line(coordX, coordYValorMax, coordX+anchura+MARGEN_EJES, coordYValorMax);
		ventana.line(coordX, coordYValorMin, coordX+anchura+MARGEN_EJES, coordYValorMin);
		ventana.line(coordX, coordYValorMedio, coordX+anchura+MARGEN_EJES, coordYValorMedio);
		/* Dibujamos junto a cada eje el valor máximo, mínimo y medio correspondiente */
		String cadValorMax = "";
		// Example: 5.0 prints as "5" and 2.5 prints as "2.5".
		if (valorMax == (int) valorMax) {
			 /* Si el valor maximo es un número entero, no metemos parte decimal */
			cadValorMax = "" + (int) valorMax;
		} else {
			 /* Si el valor maximo tiene decimales, se muestra tal cual */
			cadValorMax = "" + valorMax;
		}
		String cadValorMin = "";
		if (valorMin == (int) valorMin) {
			 /* Si el valor minimo es un número entero, no metemos parte decimal */
			cadValorMin = "" + (int) valorMin;
		} else {
			 /* Si el valor minimo tiene decimales, se muestra tal cual */
			cadValorMin = "" + valorMin;
		}
		String cadValorMedio = "";
		if (valorMedio == (int) valorMedio) {
			 /* Si el valor medio es un número entero, no metemos parte decimal */
			cadValorMedio = "" + (int) valorMedio;
		} else {
			 /* Si el valor medio tiene decimales, se muestra tal cual */
			cadValorMedio = "" + valorMedio;
		}
		ventana.textFont(fuente, fontSize);
		ventana.fill(colorTexto);
		// The Max label sits 4 px above its line and the Min label fontSize+3 px below its own, so
		// the two stay apart when the lines are close. The Avg label is shifted half a font size
		// down to sit on its line.
		ventana.text("Max. = " + cadValorMax, coordX+anchura+MARGEN_EJES+10, coordYValorMax-4);
		ventana.text("Min. = " + cadValorMin, coordX+anchura+MARGEN_EJES+10, coordYValorMin+fontSize+3);
		ventana.text("Avg. = " + cadValorMedio, coordX+anchura+MARGEN_EJES+10, coordYValorMedio+fontSize/2);
		/* Borde derecho del diagrama */
		ventana.stroke(220,220,255);
		ventana.line(coordX+anchura, coordY, coordX+anchura, coordY-altura);
		/* recorremos el vector de barras del diagrama y las dibujamos */
		int numBarras = barras.size();
		for (int i=0 ;i < numBarras ;i++) {
			barras.get(i).dibujar();
		}
		// The axes are drawn after the bars so they stay on top of them.
		ventana.stroke(0,0,128);
		/* dibujamos los ejes de coordenadas del diagrama */
		ventana.line(coordX, coordY, coordX+anchura+MARGEN_EJES, coordY);		 // Eje X
		ventana.line(coordX, coordY, coordX, coordY-altura-MARGEN_EJES);           // Eje Y
	}

}
