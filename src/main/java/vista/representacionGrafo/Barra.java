package vista.representacionGrafo;

import excepcion.ExcepcionBarra;

import processing.core.PApplet;
import processing.core.PFont;

import vista.interfaz.utilidades.ParametrosFuente;

/**
 * Clase de barras verticales para las gráficas de tipo diagrama de barras
 * El color para la selección es verde y el de bajo ratón es una versión algo más brillante del tono de la barra
 * El identificador lo muestro girado 45º bajo la barra y resaltado si está seleccionada o bajo el ratón
 */
public class Barra 
{

	/**
	 * Bottom-left corner. Screen y grows downward, so the bar extends toward smaller y.
	 */
	private int coordXInicio; //por donde queda el vértice inferior izquierdo (la base se traza hacia la derecha)
	private int coordYInicio; //idem (con la altura se dibuja hacia arriba)

	private int anchura; //Controla el grosor de la barra
	private int altura; //Altura de la barra
	
	private String id; //identificador de la barra
	private float valor; //Valor para mostrar encima de la barra
	
	protected boolean activacion; //Si se puede interactuar con él o no
	protected boolean cursorEncima; //Si el ratón está encima de la barra
    protected boolean seleccionada; //Si la barra está seleccionada
    protected PApplet ventana;
    protected PFont fuente;

    //VARIABLES DE APARIENCIA
    protected int fontSize; //tamaño de fuente
    protected int colorFondoNormal; //fondo se puede refinar con transparencias
    protected int colorFondoResaltada;
    protected int colorFondoSeleccionada;
    protected int colorFondoDesactivada;
    protected int colorFondoActual;
    protected int colorBordeNormal;
    protected int colorBordeResaltada;
    protected int colorBordeSeleccionada;
    protected int colorBordeDesactivada;
    protected int colorBordeActual;
    protected int colorTextoNormal;
    protected int colorTextoResaltada;
    protected int colorTextoSeleccionada;
    protected int colorTextoDesactivada;
    protected int colorTextoActual;
   
	/**
	 * Components are in RGBA order, as passed to fill in dibujar.
	 */
	public static final int[] colorFondoTextoNodo = {255, 255, 255, 160}; //Blanco translúcido
	/**
	 * Pixels above the top of the bar that still count as over it.
	 */
	public static final int MARGEN_VERTICAL_SELECCION_BARRA = 2; //margen por encima de la barra en el que el cursor se considera encima de ella

	//CONSTRUCTOR
	public Barra(int xInicio, int yInicio, int anch, int alt, String miId, float miValor, int miColor,
				PApplet miVentana, PFont miFuente) throws ExcepcionBarra
	{
		setCoordXInicio(xInicio);
		setCoordYInicio(yInicio);
		// setAnchura also sets fontSize, so it must run before any font use.
		setAnchura(anch);
		setAltura(alt);
		setId(miId);
		setValor(miValor);
        ventana = miVentana;
        fuente = miFuente;
        activacion = true;
        cursorEncima = false;
        seleccionada = false;

        //Guardo los componentes del tono pasado para sus variaciones
        int rojo = (int)ventana.red(miColor);
        int verde = (int)ventana.green(miColor);
        int azul = (int)ventana.blue(miColor);
        
        //Luego guardo los colores para cada caso, partiendo del tono pasado
        this.colorFondoNormal = ventana.color(rojo, verde, azul, 200);
        this.colorFondoResaltada = ventana.color(rojo+20, verde+20, azul, 200); //algo mas brillante
        this.colorFondoSeleccionada = ventana.color(128, 255, 0, 200); //verdoso
        this.colorFondoDesactivada = ventana.color(128, 128, 128, 200); //gris
        
        this.colorBordeNormal = ventana.color(rojo-30, verde-30, azul-30, 200); //Mas oscuro
        this.colorBordeResaltada = ventana.color(rojo-10, verde-10, azul-30, 200); //algo mas brillante
        this.colorBordeSeleccionada = ventana.color(0, 128, 0, 200); //verde oscuro
        this.colorBordeDesactivada = ventana.color(128, 128, 128, 200); //gris
        
        this.colorTextoNormal = ventana.color(rojo-90, verde-90, azul-90, 230); //Mucho mas oscuro (es el de fuente)
        this.colorTextoResaltada = ventana.color(rojo-60, verde-60, azul-60, 230); //oscuro pero algo menos
        this.colorTextoSeleccionada = ventana.color(0, 128, 0, 230); //verde oscuro
        this.colorTextoDesactivada = ventana.color(96, 96, 128, 230); //gris azulado
        
        //Colores iniciales
        this.colorFondoActual = colorFondoNormal; 
        this.colorBordeActual = colorBordeNormal; 
        this.colorTextoActual = colorTextoNormal; 
  
	}
	
	
	//GETTERS
	public int getCoordXInicio(){return coordXInicio;}
	public int getCoordYInicio(){return coordYInicio;}
	public int getCoordXFin(){return coordXInicio+anchura;}
	/**
	 * The top edge has the smaller y. Example: a start of 300 and a height of 100 give 200.
	 */
	public int getCoordYFin(){return coordYInicio-altura;} //registra el extremo superior aunque el inicio es la Y + alta
	public int getAnchura(){return anchura;}
	public String getId(){return id;}
	public float getValor(){return valor;}
	public boolean getActivacion(){return activacion;}
	public boolean getSeleccionada(){ return seleccionada;}

	
	//SETTERS
	public void setCoordXInicio(int xInicio)
	{
		this.coordXInicio = xInicio;
	}
	
	public void setCoordYInicio(int yInicio)
	{
		this.coordYInicio = yInicio;
	}
	
	public void setAnchura(int anch) throws ExcepcionBarra
	{
		//Controlo anchura (mayor o igual que 0)
		if (anch < 0 ) throw new ExcepcionBarra("Anchura incorrecta (debe ser mayor o igual que 0): "+anch);
		this.anchura = anch;
		 //El tamaño de las letras depende de la anchura
        if (anchura <= 6) fontSize = anchura-1;        
        else fontSize = 3 + anchura/2;
	}
	
	public void setAltura(int alt)
	{
		this.altura = alt;
	}
	
	//Si no tiene nombre, le ponemos la cadena vacía
	public void setId(String miId)
	{
		if (miId == null) id = "";
		else id = miId;
	}
	
	public void setValor(float miValor){ this.valor = miValor; }
	
    /**
     * Cambia los colores del estado normal
     * @param miColorFondo
     * @param miColorBorde
     * @param miColorTexto
     */
    public void setColores(int miColorFondo, int miColorBorde, int miColorTexto)
    {
    	// The current colors and the derived highlight colors are not recomputed here. The new
    	// values show once a state change assigns the normal set.
    	colorFondoNormal = miColorFondo;
    	colorBordeNormal = miColorBorde;
    	colorTextoNormal = miColorTexto;
    }
    
    /**
     * Establezco con qué nivel de transparencia se deben mostrar los rellenos de la barra
     * @param miTransparencia alpha 0-255: de totalmente transparente a totalmente opaco
     */
    public void setTransparenciaFondo(int miTransparencia)
    {
        // Only the normal and disabled fills get the new alpha.
        colorFondoNormal = ventana.color((int)ventana.red(colorFondoNormal), (int)ventana.green(colorFondoNormal), 
				(int)ventana.blue(colorFondoNormal), miTransparencia);

        colorFondoDesactivada = ventana.color((int)ventana.red(colorFondoDesactivada), (int)ventana.green(colorFondoDesactivada), 
			(int)ventana.blue(colorFondoDesactivada), miTransparencia);

        // The current fill is reset to normal whatever the state, while the current border and
        // text colors are kept.
        this.colorFondoActual = colorFondoNormal;
    }
    
	//MÉTODOS GESTORES DE SELECCIÓN Y RESALTE
    
    /**
     * Activo la barra y actualizo su aspecto según la posición del cursor
     */
    public void activar(int cursorX, int cursorY)
    {
       	activacion = true;
    	actualizar(cursorX, cursorY); //compruebo si dibujo como resaltada o no
    }

    /**
     * Bloqueo el trabajo con la barra y lo indico de modo visual
     */
    public void desactivar()
    {
    	activacion = false;
    	// Disabling also clears the selection.
    	seleccionada = false;
        this.colorFondoActual = this.colorFondoDesactivada;
        this.colorBordeActual = this.colorBordeDesactivada;
        this.colorTextoActual = this.colorTextoDesactivada;
        
        //Vuelvo a calcular el tamaño de letra, pues si antes estaba resaltada o seleccionada
        //su valor también había variado
        if (anchura <= 6) fontSize = anchura-1;        
        else fontSize = 3 + anchura/2;
    }
    
    
    /**
     * Paso la barra a estado de no seleccionada si estaba seleccionada y viceversa
     * @param cursorX
     * @param cursorY
     */
    public void modificarEstadoSeleccion(int cursorX, int cursorY)
    {
    	// The toggle does not check activacion.
    	seleccionada = !seleccionada;
    	if (seleccionada) //si se activa la selección
    	{
    		//Coloración especial
            this.colorFondoActual = this.colorFondoSeleccionada;
            this.colorBordeActual = this.colorBordeSeleccionada;
            this.colorTextoActual = this.colorTextoSeleccionada;
    		
    		//incremento el tamaño de la letra para darle dinamismo
	        if (anchura <= 6) fontSize = 10;        
	        else fontSize = 10 + anchura/2;
    	}
    	else //se desactiva la selección (y se pone de vuelta el aspecto habitual)
    	{
        	seleccionada = false;
    		actualizar(cursorX, cursorY);
    	}
    }
    
    /**
     * Paso la barra a estado resaltado si el cursor está encima (únicamente si está activa y no seleccionada),
     * aumentando el tamaño de letra. Si el cursor ya no está encima, vuelve al aspecto normal
     */
    public void actualizar(int cursorX, int cursorY)
    {
    	if (estaCursorEncima(cursorX, cursorY)) //si el cursor está encima de la barra
    	{   
            if (activacion && !seleccionada) //si está activado y el cursor pasa por encima
            {
                this.colorFondoActual = this.colorFondoResaltada;
                this.colorBordeActual = this.colorBordeResaltada;
                this.colorTextoActual = this.colorTextoResaltada;
        		
        		//incremento el tamaño de la letra para darle dinamismo
		        if (anchura <= 6) fontSize = 10;        
		        else fontSize = 10 + anchura/2;
           }
    	}
    	else //si no está encima pero se quedó con el aspecto resaltado o desactivado:
            if (activacion && !seleccionada && (this.colorFondoActual == this.colorFondoResaltada ||
    			this.colorFondoActual == this.colorFondoDesactivada)) 
    		{  
    			this.colorFondoActual = this.colorFondoNormal;
    			this.colorBordeActual = this.colorBordeNormal;
    			this.colorTextoActual = this.colorTextoNormal;
    		
    			//Vuelvo a ponerlo como estaba
		        if (anchura <= 6) fontSize = anchura-1;        
		        else fontSize = 3 + anchura/2;
    		}
    }
    
    
    //MÉTODOS ESPECIALES
    
    /**
     * Vemos si el cursor está encima de la barra (con un pequeño margen vertical por encima)
     * @param cursorX, cursorY coordenadas actuales del cursor
     */
    public boolean estaCursorEncima(int cursorX, int cursorY)
    {
    
    	cursorEncima = false;
    	
    	// x is half-open [start, start+anchura). y runs from coordYInicio up to the top, including
    	// the margin. Example: a start of 300 and a height of 100 accept y from 198 to 300.
    	if(cursorX >= coordXInicio && cursorX < coordXInicio + anchura && //Coordenada x (igual o superior a inicio e inferior a final)
    	   cursorY <= coordYInicio && cursorY >= coordYInicio - altura - MARGEN_VERTICAL_SELECCION_BARRA) //Coordenada y: Y del cursor entre inicio y fin (con el margen vertical superior)
    		cursorEncima = true;
    	else cursorEncima = false;
    	
    	return cursorEncima;
    }
    
	/**
	 * Dibuja la barra con su borde, el identificador debajo y el valor encima
	 */
	public void dibujar()
	{
		//RECTÁNGULO DE LA BARRA
        ventana.strokeWeight(1);
        ventana.stroke(this.colorBordeActual);
		ventana.fill(this.colorFondoActual);
		// A negative height makes the rectangle grow upward from the start.
		ventana.rect(coordXInicio, coordYInicio, anchura, -altura);
		
		//IDENTIFICADOR DEBAJO DE LA BARRA
		int margenY = (1+fontSize/2); //Por debajo del comienzo
		// Anchor point of the rotated identifier, placed below the base and near the middle of the
		// bar.
		int coordTextoX = coordXInicio + anchura/2 - fontSize/2;
		int coordTextoY = coordYInicio + margenY;
		
		ventana.pushMatrix();
		    ventana.translate(coordTextoX, coordTextoY);
		    // With y growing downward, a positive angle rotates clockwise, so the text slopes down
		    // to the right.
		    ventana.rotate(PApplet.QUARTER_PI); //inclinación de 45 grados
		
		    //Pinto un rectángulo blanco translúcido de la anchura del texto y una altura del 80% de la fuente si está seleccionada o sobrevolada
	        if (seleccionada || this.colorFondoActual == this.colorFondoResaltada)
	        {
		        int anchoTexto = ParametrosFuente.getAnchuraCadena(id, fuente, fontSize);
		        int altoRectangulo = (int)(0.8F*fontSize);
		        
		        ventana.noStroke(); //sin borde
		        ventana.fill(colorFondoTextoNodo[0], colorFondoTextoNodo[1], colorFondoTextoNodo[2], colorFondoTextoNodo[3]);
		
		        // Drawn above the baseline in the rotated frame, behind the text.
		        ventana.rect(0, -altoRectangulo, anchoTexto, altoRectangulo);
	        }
	        
		    ventana.textFont(fuente, fontSize);
		    ventana.fill(this.colorTextoActual); //Color del texto
		    ventana.text(id, 0, 0);
		// popMatrix restores only the transform. The font and fill set above are still in effect
		// for the value.
		ventana.popMatrix();
		
		
		//VALOR (encima)
		String cadValor = "";
		
		// Example: 3.0 is shown as "3" and 2.5 as "2.5".
		if (valor == (int)valor) cadValor = ((int) valor)+""; //si su parte decimal es nula, sale como entero
		else cadValor = valor+""; //si tiene parte decimal, se muestra con ella
		
		int anchoValor = ParametrosFuente.getAnchuraCadena(cadValor, fuente, fontSize);
		
		margenY = (2+fontSize/4); //Lo muestro encima
		// Centered on the bar using the width measured at the current fontSize.
		coordTextoX = coordXInicio + anchura/2 - anchoValor/2; //Centrado horizontalmente en la barra
		coordTextoY = coordYInicio - altura - margenY; //Arriba
		
		ventana.text(cadValor, coordTextoX, coordTextoY);

	}

}
