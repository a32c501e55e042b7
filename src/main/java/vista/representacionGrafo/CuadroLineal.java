package vista.representacionGrafo;

import excepcion.ExcepcionColumna;
import excepcion.ExcepcionCuadro;

import java.util.Vector;

/**
 * Representacion lineal en un grafico de la anchura de columnas
 * variable con funcion ojo de pez.
 * Se puede hacer zoom eligiendo el intervalo de columnas visibles.
 */
public class CuadroLineal implements GraphDisplay{
    /** Coordenada X del comienzo del cuadro lineal. */
    private int coordX;
    /** Coordenada Y del comienzo del cuadro lineal. */
    private int coordY;
    /** Anchura del cuadro lineal. */
    private int anchura;
    /** Altura del cuadro lineal. */
    private int altura;
    /** Columnas que componen el cuadro lineal. */
    private Vector columnas;
    /** Numero de la primera columna visible (0...num.columnas). */
    private int numPrimeraColumnaVisible;
    /** Numero de la ultima columna visible (0...num.columnas). */
    private int numUltimaColumnaVisible;
    
    /**
     * Anchura minima de una columna visible.
     */
    public static final int MIN_ANCHURA_COLUMNA = 3;
    
    /** Numero de columnas a representar a cada lado del ojo de pez */
    public static final int NUM_COLUMNAS_LATERALES_OJO_DE_PEZ = 5;
    
    /**
     * Numero de columnas a representar en total en el ojo de pez.
     * NUM_COLUMNAS_OJO_DE_PEZ = 2*NUM_COLUMNAS_LATERALES_OJO_DE_PEZ + 1
     */
    public static final int NUM_COLUMNAS_OJO_DE_PEZ =
        2 * NUM_COLUMNAS_LATERALES_OJO_DE_PEZ + 1;
    
    /**
     * Base para la potencia utilizada para calcular el incremento/
     * decremento de anchura de la funcion ojo de pez en funcion de
     * la distancia de la columna al puntero del raton.
     * Un valor mas grande incrementa el ojo de pez.
     */
    public float basePotencia;
    
    /**
     * Crea un nuevo cuadro lineal.
     * @param coordXIni Coordenada X de comienzo del cuadro lineal.
     * @param coordYIni Coordenada Y de comienzo del cuadro lineal.
     * @param anchura Anchura del cuadro en pixels.
     * @param altura Altura del cuadro en pixels.
     * @param numColumnas Numero de columnas que componen el cuadro.
     * @exception ExcepcionCuadro Se produce si al crear el cuadro se 
     *            produce un error.
     */
    public CuadroLineal(int coordXIni, int coordYIni, int anchura, int altura,
        int numColumnas)throws ExcepcionCuadro{
        
        try{
            // Comprobar validez de las coordenadas iniciales del cuadro lineal
            if((coordXIni <= 0) || (coordYIni <= 0)){
                throw new ExcepcionCuadro("Coordenadas de comienzo del " +
                    "cuadro incorrectas (deben ser mayor que 0): (" +
                    coordXIni + "," + coordYIni + ")");
            }
            // Comprobar validez de la anchura del cuadro lineal
            if(anchura <= 0){
                throw new ExcepcionCuadro("Anchura incorrecta " +
                "(debe ser mayor que 0): " + anchura);
            }
            // Comprobar validez de la altura del cuadro lineal
            if(altura <= 0){
                throw new ExcepcionCuadro("Altura incorrecta (debe ser " +
                "mayor que 0): " + altura);
            }
            // Comprobar validez del numero de columnas del cuadro lineal
            if(numColumnas <= 0){
                throw new ExcepcionCuadro("Numero de columnas incorrecto "+
                "(debe ser mayor que 0): " + numColumnas);
            }

            // Asignar valores al cuadro lineal
            this.coordX = coordXIni;
            this.coordY = coordYIni;
            this.anchura = anchura;
            this.altura = altura;
            // This is the default fish-eye base. setDistorsionOjoDePez changes it.
            basePotencia = 1.2f;
         
            // Crear columnas
            columnas = new Vector(numColumnas);
            for(int i = 0; i < numColumnas; i++){
                columnas.add(new Columna(0, 0));
            }
            
            // Establecer las columnas visibles
            this.numPrimeraColumnaVisible = 0;
            // All columns start visible.
            numUltimaColumnaVisible = numColumnas-1;
            
            igualarAnchoColumnas();
        }catch(ExcepcionColumna ec){
            // Column errors are rewrapped, so the constructor only throws ExcepcionCuadro.
            throw new ExcepcionCuadro(ec.getMessage() + "\n");
        }
    }
    
    /**
     * Establece la misma anchura para todas las columnas.
     * @exception ExcepcionCuadro Se produce si no hay espacio suficiente
     *            para las columnas visibles o si falla una columna.
     */
    public void igualarAnchoColumnas() throws ExcepcionCuadro{
        // Only the visible range is laid out. Columns outside it keep their current width and
        // start.
        int numColumnasVisibles =
            numUltimaColumnaVisible - numPrimeraColumnaVisible + 1;
        
        // Establecer valores por defecto de todas las columnas
        // Primero se calcula la anchura de cada columna visible
        int anchuraColumna = anchura / numColumnasVisibles;
        
        // Segundo se calculan los pixels que sobran al dividir
        int anchuraSobrante = anchura % numColumnasVisibles;
        
        // With anchura 20 and 7 visible columns each would get 2 pixels, below
        // MIN_ANCHURA_COLUMNA, so this throws. At most 20 / 3 = 6 columns fit.
        if(anchuraColumna < MIN_ANCHURA_COLUMNA){
            throw new ExcepcionCuadro("No se puede crear el cuadro.\n" +
                "No hay espacio suficiente para representar " +
                numColumnasVisibles + " columnas.\n(Como m\u00e1ximo se " +
                "pueden representar " +
                (anchura / MIN_ANCHURA_COLUMNA) + " columnas.)");
        }
    
        // Para cada columna visible
        Columna columnaActual;
        int xInicio = coordX;
        int xFin = coordX;
        try{
            // Columns are packed edge to edge from coordX, and the leftover pixels go one each to
            // the first columns, so the widths sum to anchura. For example, anchura 100 over 7
            // columns gives 14 each with 2 left over: 15 + 15 + 14*5 = 100.
            for(int i = numPrimeraColumnaVisible; i <= numUltimaColumnaVisible; i++){
            xInicio = xFin;
            columnaActual = (Columna)columnas.get(i);

                // Establecer la anchura y la coordenada X de inicio
                // de la columna.
                if((i - numPrimeraColumnaVisible) < anchuraSobrante){
                    columnaActual.setAnchura(anchuraColumna + 1);
                    columnaActual.setCoordXInicio(xInicio);
                    xFin = xInicio + anchuraColumna + 1;
                }
                    
                else{
                    columnaActual.setAnchura(anchuraColumna);
                    columnaActual.setCoordXInicio(xInicio);
                    xFin = xInicio + anchuraColumna;
                }
            }
        }catch(ExcepcionColumna ea){
            throw new ExcepcionCuadro(ea.getMessage() + "\n");
        }
    }
    
    /**
     * Devuelve una columna del cuadro lineal.
     * @param i Numero de la columna dentro del cuadro.
     */
    public Columna getColumna(int i){
        return (Columna)columnas.get(i);
    }
    
    /** Devuelve el numero de columnas que forman el cuadro lineal. */
    public int getNumColumnas(){
        return columnas.size();
    }
    
    /** Devuelve la coordenada X de comienzo del cuadro lineal. */
    public int getCoordX(){
        return coordX;
    }
    
    /** Devuelve la coordenada Y de comienzo del cuadro lineal. */
    public int getCoordY(){
        return coordY;
    }
    
    /** Devuelve la anchura del cuadro lineal en pixels. */
    public int getAnchura(){
        return anchura;
    }
    
    /** Devuelve la altura del cuadro lineal en pixels. */
    public int getAltura(){
        return altura;
    }
    
    /** Devuelve el numero de la primera columna visible. */
    public int getNumPrimeraColumnaVisible(){
        return numPrimeraColumnaVisible;
    }
    
    /** Devuelve el numero de la ultima columna visible. */
    public int getNumUltimaColumnaVisible(){
        return numUltimaColumnaVisible;
    }

    /** 
     * Indica si una columna esta visible o no.
     * @param numColumna Numero de la columna dentro del cuadro lineal.
     * @return Devuelve true si la columna esta visible y false si no.
     */
    public boolean esColumnaVisible(int numColumna){
        if((numColumna >= numPrimeraColumnaVisible) &&
            (numColumna <= numUltimaColumnaVisible)){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Establece la coordenada x de final de una columna haciendo que la siguiente
     * columna empiece en esa coordenada.
     * @param coordXFinalNueva La nueva coordenada X de final de la columna.
     * @param numColumna El numero de la columna a la cual se le cambia la 
     *        coordenada X de final.
     * @param coordXFinalAnterior La coordenada X de final anterior de la columna.
     * @exception ExcepcionColumna Se produce si al establecer la coordenada X 
     *            de final de columna ocurre un error.
     */
    public void setCoordXFinalColumna(int coordXFinalNueva, int numColumna,
        int coordXFinalAnterior)throws ExcepcionColumna{
        
        // Moving the right edge of a visible column changes its width and takes the difference
        // from, or gives it to, the other visible columns one pixel at a time. The visible widths
        // keep summing to anchura. A numColumna outside the visible range changes nothing.
        Columna columna;
        int anchuraColumnaAntigua;
        int coordXFinalAntigua;
        
        // Comprobar que la columna está dentro del rango de
        // columnas visibles.
        if((numColumna >= numPrimeraColumnaVisible) &&
            (numColumna <= numUltimaColumnaVisible)){
            
            // Número de columnas visibles
            int numColumnasVisibles = numUltimaColumnaVisible -
                numPrimeraColumnaVisible + 1;
            
            // Calcular el valor del incremento de la columna
            columna = (Columna)columnas.get(numColumna);
            anchuraColumnaAntigua = columna.getAnchura();
            coordXFinalAntigua = columna.getCoordXFin();
            
            // Como se mueve la coordenada de derecha se multiplica por 2 la 
            // diferencia entre la nueva coordenada de final y la antigua
            // ya que el mismo movimiento se mueve hacia la derecha restando anchura
            // a la columna siguiente.
            int incrementoCoordXFinal = coordXFinalNueva - coordXFinalAntigua;
            // For example, moving the end of an inner column from 80 to 85 widens it by 10, from
            // 20 to 30.
            int incrementoAnchoColumna = 2 * incrementoCoordXFinal;
            int anchuraColumnaNueva = anchuraColumnaAntigua + incrementoAnchoColumna;
            
            // Se restringe la nueva anchura de la columna si ésta
            // es la primera o la última columna visible.
            boolean esPrimeraColumnaVisible = false;
            boolean esUltimaColumnaVisible = false;
            // For the first or last visible column, the change is measured from
            // coordXFinalAnterior instead of the stored end, and it is applied once rather than
            // doubled. Moving from 80 to 85 widens it by 5.
            if(numColumna == numPrimeraColumnaVisible){
                esPrimeraColumnaVisible = true;
                incrementoCoordXFinal = coordXFinalNueva - coordXFinalAnterior;
            }
            if(numColumna == numUltimaColumnaVisible){
                esUltimaColumnaVisible = true;
                incrementoCoordXFinal = coordXFinalNueva - coordXFinalAnterior;
            }
            if(esPrimeraColumnaVisible || esUltimaColumnaVisible){
                incrementoAnchoColumna = incrementoCoordXFinal;
                anchuraColumnaNueva = anchuraColumnaAntigua + incrementoAnchoColumna;
            }

            // Si incremento de anchura es mayor que 0 hay que empezar con la 
            // ultima columna visible e ir decreciendo anchura 
            // de columnas a la derecha e izquierda alternativamente.
            if(incrementoAnchoColumna > 0){
                // Compruebo que no se supere cierta anchura total
                int anchuraRestoColumnasAntigua = anchura - anchuraColumnaAntigua;
                // El tamaño máximo de la columna es:
                // anchura válida - min_columnas_visibles - columna actual
                int anchuraMaximaIncremento = anchuraRestoColumnasAntigua - 
                    (MIN_ANCHURA_COLUMNA * (numColumnasVisibles-1));
                // The cap assumes the visible widths sum to anchura. It then equals the width the
                // other columns hold above MIN_ANCHURA_COLUMNA, so the shrinking loop below can
                // always finish. For example, anchura 100 with 5 visible columns and this one at
                // 20 allows at most 80 - 12 = 68 pixels.
                if(incrementoAnchoColumna > anchuraMaximaIncremento){
                    incrementoAnchoColumna = anchuraMaximaIncremento;
                    anchuraColumnaNueva = anchuraColumnaAntigua + incrementoAnchoColumna;
                }
                columna.setAnchura(anchuraColumnaNueva);
                
                int numDecUnidadRealizados = 0;
                int numMaxDecUnidad = incrementoAnchoColumna;
                boolean decrementoExterno = true;
                int indiceActualColumnaInterna = numPrimeraColumnaVisible;
                int indiceActualColumnaExterna = numUltimaColumnaVisible;
                // Each pass shrinks one column by one pixel, alternating sides. The right side
                // starts at the last visible column and walks left to numColumna+1, then wraps
                // back. The left side starts at the first visible column and walks right to
                // numColumna-1, then wraps back. The farthest columns shrink first. A column
                // already at MIN_ANCHURA_COLUMNA is passed without counting. An empty side, when
                // numColumna is first or last, is skipped.
                while(numDecUnidadRealizados < numMaxDecUnidad){
                    if(decrementoExterno){
                        if(numColumna != numUltimaColumnaVisible){
                            columna = (Columna)columnas.get(indiceActualColumnaExterna);
                            int anchuraAntigua = columna.getAnchura();
                            // Decrementar columna
                            if(anchuraAntigua > MIN_ANCHURA_COLUMNA){
                                columna.setAnchura(anchuraAntigua - 1);
                                numDecUnidadRealizados++;
                            }
                            
                            // Recalcular indice columna externa
                            if(indiceActualColumnaExterna == numColumna+1){
                                // Volver a la última columna visible
                                indiceActualColumnaExterna = numUltimaColumnaVisible;
                            }else{
                                indiceActualColumnaExterna = indiceActualColumnaExterna - 1;
                            }
                            decrementoExterno = false;
                        }else{
                            decrementoExterno = false;
                        }
                    }else if(decrementoExterno == false){
                        if(numColumna != numPrimeraColumnaVisible){
                            columna = (Columna)columnas.get(indiceActualColumnaInterna);
                            int anchuraAntigua = columna.getAnchura();
                            // Decrementar columna
                            if(anchuraAntigua > MIN_ANCHURA_COLUMNA){
                                columna.setAnchura(anchuraAntigua - 1);
                                numDecUnidadRealizados++;
                            }
                            
                            // Recalcular indice columna interna
                            if(indiceActualColumnaInterna == numColumna-1){
                                // Volver a la primera columna visible
                                indiceActualColumnaInterna = numPrimeraColumnaVisible;
                            }else{
                                indiceActualColumnaInterna = indiceActualColumnaInterna + 1;
                            }
                            decrementoExterno = true;
                        }else{
                            decrementoExterno = true;
                        }
                    }  
                }
            }
            // Sino si el incremento es menor que cero hay que aumentar
            // la anchura de las columnas circularmente desde la columna
            // posterior a la modificada hacia las demás columnas.
            // Una sola columna visible no tiene a quien dar la anchura que
            // libera, así que la conserva.
            else if(incrementoAnchoColumna < 0 && numColumnasVisibles > 1){
                // La anchura nueva no puede ser menor que MIN_ANCHURA_COLUMNA.
                if(anchuraColumnaNueva < MIN_ANCHURA_COLUMNA){
                    // The column never shrinks below MIN_ANCHURA_COLUMNA. The increment is
                    // recomputed so that only the width actually freed is handed out.
                    anchuraColumnaNueva = MIN_ANCHURA_COLUMNA;
                    incrementoAnchoColumna = anchuraColumnaNueva - anchuraColumnaAntigua;
                }
                columna.setAnchura(anchuraColumnaNueva);
                
                int numIncUnidadRealizados = 0;
                int numMaxIncUnidad = Math.abs(incrementoAnchoColumna);
                boolean incrementoExterno = true;
                int indiceActualColumnaInterna = numColumna - 1;
                int indiceActualColumnaExterna = numColumna + 1;
                // Freed pixels go out one at a time, alternating sides. Each side starts at the
                // nearest neighbour (numColumna+1 or numColumna-1), moves outwards, and wraps back
                // to that neighbour at the end of the visible range. No per-column upper limit
                // applies.
                while(numIncUnidadRealizados < numMaxIncUnidad){
                    if(incrementoExterno){
                        if(numColumna != numUltimaColumnaVisible){
                            columna = (Columna)columnas.get(indiceActualColumnaExterna);
                            int anchuraAntigua = columna.getAnchura();
                            // Incremento columna
                            columna.setAnchura(anchuraAntigua + 1);
                            numIncUnidadRealizados++;

                            // Recalcular indice columna externa
                            if(indiceActualColumnaExterna == numUltimaColumnaVisible){
                                // Volver a la columna posterior a la modificada
                                indiceActualColumnaExterna = numColumna+1;
                            }else{
                                indiceActualColumnaExterna++;
                            }
                            incrementoExterno = false;
                        }else{
                            incrementoExterno = false;
                        }
                    }else if(incrementoExterno == false){
                        if(numColumna != numPrimeraColumnaVisible){
                            columna = (Columna)columnas.get(indiceActualColumnaInterna);
                            int anchuraAntigua = columna.getAnchura();
                            // Incrementar columna
                            columna.setAnchura(anchuraAntigua + 1);
                            numIncUnidadRealizados++;

                            // Recalcular indice columna interna
                            if(indiceActualColumnaInterna == numPrimeraColumnaVisible){
                                // Volver a la columna anterior a la modificada
                                indiceActualColumnaInterna = numColumna-1;
                            }else{
                                indiceActualColumnaInterna--;
                            }
                            incrementoExterno = true;
                        }else{
                            incrementoExterno = true;
                        }
                    }
                }
            }
            
            // Ahora,una vez modificada la anchura de las columnas es necesario
            // recalcular los valores de todas las coordenadas iniciales y finales
            // de cada una de las columnas.
            coordXFinalNueva = coordX;
            int coordXInicialNueva;
            // The parameter coordXFinalNueva is reused as the running end position. Starts are
            // rebuilt edge to edge from coordX, so only the widths set above matter.
            for(int i = numPrimeraColumnaVisible; i <= numUltimaColumnaVisible; i++){
                coordXInicialNueva = coordXFinalNueva;
                columna = (Columna)columnas.get(i);
                int anchuraNueva = columna.getAnchura();
                columna.setCoordXInicio(coordXInicialNueva);
                coordXFinalNueva = coordXInicialNueva + anchuraNueva;
            }
        }
    }
    
    /**
     * Establece la anchura de todas las columnas visibles
     * para la función ojo de pez asignando más anchura a la
     * columna más cercana al puntero del ratón y menos a la
     * columnas más lejanas.
     * @param coordXActual La coordenada X del puntero del ratón que
     *        determina la columna central que va a tener más anchura.
     * @exception ExcepcionColumna Se produce si al establecer la coordenada X 
     *            de final de columna ocurre un error.
     */
    public void setAnchuraColumnasOjoDePez(int coordXActual)throws ExcepcionColumna{
        // Estandarizar la coordenada X del ratón para el ojo de pez
        if(coordXActual >= (coordX + anchura)){
            // The pointer is clamped into [coordX+1, coordX+anchura-1], so the column index below
            // always falls inside the visible range.
            coordXActual = coordX + anchura - 1;
        }else if(coordXActual <= coordX){
            coordXActual = coordX + 1;
        }
        
        // Cálculo anchura actual de columnas visibles
        int numColumnasVisibles =
            numUltimaColumnaVisible - numPrimeraColumnaVisible + 1;
        // The column under the pointer comes from an even split of the width, not from the current
        // widths. For example, anchura 100 with 10 visible columns and the pointer at coordX+37
        // gives width 10 and column numPrimeraColumnaVisible+3.
        float anchuraColumna = (float)anchura / numColumnasVisibles;
        
        // Número de columna actual
        int numColumnaActual = numPrimeraColumnaVisible +
            (int) (((float)(coordXActual - coordX)) / anchuraColumna);
        
        // Asignación de las nuevas anchuras de las columnas
        // Anchura máxima a disponer en el ojo de pez, reservando
        // la anchura mínima para cada columna visible.
        int anchuraDisponibleOjoDePez = anchura -
            (MIN_ANCHURA_COLUMNA * numColumnasVisibles);

        // Vector con los incrementos del ojo de pez para las columnas
        // laterales y central.
        float sumaAnchoUnitario = 0;
        // The available width is zero or more only when the visible columns fit at
        // MIN_ANCHURA_COLUMNA each, the same bound igualarAnchoColumnas checks. Anchura 100 with
        // 10 columns leaves 70. The arrays hold the eleven-column window, indexed so the pointer
        // column always sits at NUM_COLUMNAS_LATERALES_OJO_DE_PEZ. Slots for positions outside the
        // visible range stay 0.
        float[] incAnchoColumnaUnitario = new float[NUM_COLUMNAS_OJO_DE_PEZ];
        for(int i = numColumnaActual - NUM_COLUMNAS_LATERALES_OJO_DE_PEZ;
            i <= numColumnaActual + NUM_COLUMNAS_LATERALES_OJO_DE_PEZ; i++){
            // Hay que comprobar que la columna está dentro de las
            // columnas visibles
            if((i >= numPrimeraColumnaVisible) && (i <= numUltimaColumnaVisible)){
                float coordXCentralColumna = coordX +
                ((i - numPrimeraColumnaVisible + 0.5f) * anchuraColumna);
                float distancia = Math.abs(coordXActual - coordXCentralColumna);
                float distanciaRelativa = distancia / anchuraColumna;
                // The weight is basePotencia raised to minus the distance in column widths. With
                // base 1.2 and the pointer at a column centre, that column weighs 1, a neighbour
                // 1/1.2 = 0.83, and a column five away about 0.40. A base of 1 gives every window
                // column the same share, and a base below 1 favours the far ones.
                incAnchoColumnaUnitario[i - (numColumnaActual -
                NUM_COLUMNAS_LATERALES_OJO_DE_PEZ)] = (float)
                Math.pow(basePotencia, -distanciaRelativa);
                sumaAnchoUnitario += incAnchoColumnaUnitario[i -
                    (numColumnaActual - NUM_COLUMNAS_LATERALES_OJO_DE_PEZ)];
            }
        }

        // Vector con las nuevas anchuras de las columnas.
        // anchoMinimoColumna + (anchuraMaximaIncrementoOjoDePez *
        // (incAnchoColumnaUnitario / sumaAnchoUnitario))
        int sumaAnchoColumnasOjoDePez = 0;
        int[] anchoColumnasOjoDePez = new int[NUM_COLUMNAS_OJO_DE_PEZ];
        int numColumnasAfectadasOjoDePez = 0;
        for(int i = numColumnaActual - NUM_COLUMNAS_LATERALES_OJO_DE_PEZ;
            i <= numColumnaActual + NUM_COLUMNAS_LATERALES_OJO_DE_PEZ; i++){
            // Hay que comprobar que la columna está dentro de las
            // columnas visibles
            if((i >= numPrimeraColumnaVisible) && (i <= numUltimaColumnaVisible)){
                // Each window column gets MIN_ANCHURA_COLUMNA plus its share of the available
                // width, truncated toward zero.
                float incAnchoColumnaAbsoluto = anchuraDisponibleOjoDePez
                    * (incAnchoColumnaUnitario[i -
                    (numColumnaActual - NUM_COLUMNAS_LATERALES_OJO_DE_PEZ)] / sumaAnchoUnitario);
                anchoColumnasOjoDePez[i -
                    (numColumnaActual - NUM_COLUMNAS_LATERALES_OJO_DE_PEZ)] = MIN_ANCHURA_COLUMNA +
                    (int)incAnchoColumnaAbsoluto;
                sumaAnchoColumnasOjoDePez += anchoColumnasOjoDePez[i -
                    (numColumnaActual - NUM_COLUMNAS_LATERALES_OJO_DE_PEZ)];
                numColumnasAfectadasOjoDePez++;
            }
        }

        // Ajustar la anchura de la columna central del ojo de pez
        // ya que por redondeo no sale exacta la anchura que se asigna.
        int anchuraUsadaIncOjoDePez = sumaAnchoColumnasOjoDePez -
            (MIN_ANCHURA_COLUMNA * numColumnasAfectadasOjoDePez);
        // Truncation leaves a few pixels unassigned, and they go to the pointer column, which is
        // always visible. The window then uses all of anchuraDisponibleOjoDePez. With the other
        // columns at MIN_ANCHURA_COLUMNA, the visible widths sum to anchura.
        if(anchuraUsadaIncOjoDePez != anchuraDisponibleOjoDePez){
            int ajuste = anchuraDisponibleOjoDePez - anchuraUsadaIncOjoDePez;
            anchoColumnasOjoDePez[NUM_COLUMNAS_LATERALES_OJO_DE_PEZ] += ajuste;
        }
            
        // Ahora, se asignan las anchuras a cada una de las columnas
        // y sus correspondientes coordenadas de ventana
        Columna columna;
        int anchuraNueva;
        int coordXFinalNueva = coordX;
        int coordXInicialNueva;
        // Starts are rebuilt edge to edge from coordX.
        for(int i = numPrimeraColumnaVisible; i <= numUltimaColumnaVisible; i++){
            coordXInicialNueva = coordXFinalNueva;
            
            // Establecer la anchura de la columna
            if((i >= (numColumnaActual - NUM_COLUMNAS_LATERALES_OJO_DE_PEZ)) &&
                (i <= (numColumnaActual + NUM_COLUMNAS_LATERALES_OJO_DE_PEZ))){
                // Visible columns outside the eleven-column window get only MIN_ANCHURA_COLUMNA.
                anchuraNueva = anchoColumnasOjoDePez[i -
                    (numColumnaActual - NUM_COLUMNAS_LATERALES_OJO_DE_PEZ)];
            }else{
                anchuraNueva = MIN_ANCHURA_COLUMNA;
            }

            columna = (Columna)columnas.get(i);
            columna.setCoordXInicio(coordXInicialNueva);
            columna.setAnchura(anchuraNueva);
            coordXFinalNueva = coordXInicialNueva + anchuraNueva;
        }
    }
    
    /**
     * Establece el intervalo de columnas visibles y recalcula la anchura de las columnas. 
     * @param numPrimeraColumna El numero de la primera columna visible.
     * @param numUltimaColumna El numero de la ultima columna visible.
     * @exception ExcepcionCuadro Se produce si no hay espacio suficiente
     *            para las columnas visibles.
     * @exception ExcepcionColumna Se produce si falla una columna.
     */
    public void setIntervaloColumnasVisible(int numPrimeraColumna, int numUltimaColumna)
        throws ExcepcionCuadro, ExcepcionColumna{
        
        // Comprobación de los parámetros numeroPrimeraColumna y numUltimaColumna
        int numColumnas = columnas.size();

        // An invalid range, out of bounds or with the first after the last, is ignored without an
        // exception and nothing changes.
        if((numPrimeraColumna >= 0) && (numPrimeraColumna < numColumnas) &&
           (numUltimaColumna >= 0) && (numUltimaColumna < numColumnas) &&
           ((numPrimeraColumna <= numUltimaColumna))){

            // The range is stored and hidden columns are collapsed before igualarAnchoColumnas
            // checks the space. An ExcepcionCuadro from it leaves the new range and the zero
            // widths in place.
            numPrimeraColumnaVisible = numPrimeraColumna;
            numUltimaColumnaVisible = numUltimaColumna;


            // Establecer a 0 la anchura de las columnas no visibles anteriores
            Columna columna;
            // Hidden columns before the range collapse to zero width at the left edge coordX.
            // Those after it collapse at the right edge coordX+anchura.
            for(int i = 0; i < numPrimeraColumna; i++){
                columna = (Columna)columnas.get(i);
                columna.setCoordXInicio(coordX);
                columna.setAnchura(0);
            }
            // Establecer a 0 la anchura de las columnas no visibles posteriores
            for(int i = numUltimaColumna+1; i < numColumnas; i++){
                columna = (Columna)columnas.get(i);
                columna.setCoordXInicio(coordX + anchura);
                columna.setAnchura(0);
            }

            // Igualar el ancho de todas las columnas 
            // por primera vez después del redimensionado.
            igualarAnchoColumnas();
        }
    }
    
    /**
     * Establece la efectividad de la funcion ojo de pez cuando
     * es activado.
     * @param basePotencia La base para elevar la expresion del
     *        ojo de pez.
     */
    public void setDistorsionOjoDePez(float basePotencia){
        // The base is not range-checked. A base of 1 spreads the fish-eye width evenly across the
        // window, and larger values concentrate it near the pointer.
        this.basePotencia = basePotencia;
    }
}
