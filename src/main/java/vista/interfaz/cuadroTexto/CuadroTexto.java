package vista.interfaz.cuadroTexto;

import java.util.StringTokenizer;

import processing.core.PApplet;
import processing.core.PFont;

/**
 * Clase de objetos que pueden mostrar un texto en la ventana de Processing (no directamente,
 * sino que delegan dicha responsabilidad a las subclases)
 * Para que se pueda mostrar necesita especificarse un texto del siguiente modo: Se puede poner
 * un texto sin título ni nota al pie, un título y texto sin nota al pie o un título, texto y nota
 * al pie.
 * Solo se usa un tipo de fuente a la vez (independientemente del texto) por lo que 
 * los tamaños de los textos dentro de la caja se calculan automáticamente, simplemente conociendo
 * el tamaño de la fuente base a usar
 */
public abstract class CuadroTexto 
{

	//Titulo: puede ser nulo si no se quiere mostrar
	protected String titulo; 
	
	//Texto principal: No puede ser nulo
	protected String texto;
	
	//Nota al pie: Puede ser nulo
	protected String textoPie;

	//Coordenadas de la esquina superior izquierda del cuadro
	protected int x, y;
	
	//Ancho y altura de la caja (para determinar si está el cursor encima)
	protected int ancho, alto; 
	
	//Coordenadas donde aparece el primer carácter del texto del cuadro
	protected int textoX, textoY;
	
	//Tamaño del margen horizontal en el cuadro de texto (por la derecha y por la izquierda)
	protected int margenLateralTexto;
	
	//Dibujante (ventana de Processing donde se muestra)
	protected PApplet ventana;
	
	//Fuente para el texto
	protected PFont fuente;
	
	//Altura del texto principal
	protected int fontSize;
	
	//Altura del título
	protected int titleFontSize;
	
	//Altura del texto al pie
	protected int footnoteTextFontSize;
	
	/**Colores. Los colores se almacenan siempre codificados en un int usando
	 * el sistema en formato ARGB (y solo hay que pasarlos a componentes si se quieren cambiar)
	 */
	protected int colorFondo; //color de fondo, incluyendo también el de los bordes recto
	protected int colorBorde; //COlor del borde redondeado y las rayas paralelas
	protected int colorTexto; //Color del texto principal y el pie
	protected int colorTitulo; //Color del título (derivado del color del texto, con la misma opacidad)
	
	//CONSTRUCTOR COMPLETO
	/**
	 * @param miTitulo título del cuadro (puede ser null)
	 * @param miTextoPie Texto al pie del cuadro (puede ser null)
	 * @param miTexto Texto principal del cuadro (puede incluir saltos de línea con \n)
	 * @param miX coordenada x de la esquina superior izquierda del cuadro del cuadro del texto
	 * @param miY coordenada y idem anterior
	 * @param miVentana referencia que debe apuntar al objeto PApplet de Processing
	 * @param miFuente objeto que especifica la familia de fuentes
	 * @param myFontSize tamaño de la fuente en pixels
	 */
	public CuadroTexto(String miTitulo, String miTextoPie, String miTexto, int miX, int miY,
						PApplet miVentana, PFont miFuente, int myFontSize)
	{
		
		// Only stores the arguments. ancho, alto, textoX, textoY and margenLateralTexto stay 0
		// until a subclass constructor sets them.
		titulo = miTitulo;
		textoPie = miTextoPie;
		texto = miTexto;
		x = miX; y = miY; 
		ventana = miVentana;
		fuente = miFuente;
		fontSize = myFontSize;
		// Derived once from the size passed in; a later change to fontSize does not update them.
		// Example: fontSize 12 gives a title of 14 and a footnote of 9.
		titleFontSize = fontSize + 2; //El título aparece le doy un tamaño un poco mayor
		footnoteTextFontSize = fontSize - 3; //Igual con el texto pie
		
	}
	
	//CONSTRUCTOR SOLO TEXTO PRINCIPAL (el método anterior llamado con el resto de parámetros a null)
	public CuadroTexto(String miTexto, int miX, int miY,
					PApplet miVentana, PFont miFuente, int myFontSize)
	{
		// Chains with title and footnote null, so only the main text is laid out.
		this(null, null, miTexto, miX, miY, miVentana, miFuente, myFontSize);
	}
	
	//GETTERS
	public String getTexto(){ return texto; }
	public String getTitulo() { return titulo; }
	public String getTextoPie() { return textoPie; }
    public int getX(){ return x; }
    public int getY(){ return y; }
    public int getAncho(){ return ancho; }
    public int getAlto(){ return alto; }
	
	//Getter ESTÁTICO: devuelve el número de líneas del texto que puede ser una única cadena con saltos de línea
    public static int getNumLineas(String miTexto)
    {
    	int numLineas = 0;
    	if (miTexto == null) return numLineas;
    	StringTokenizer lineas = new StringTokenizer(miTexto, "\n");

    	numLineas = lineas.countTokens();
    	
    	return numLineas;
    }
    
	//SETTERS
    public void setX(int miX)
    {
    	// textoX depends on margenLateralTexto, so that margin must be set before the first call.
    	this.x = miX;
    	textoX = x + margenLateralTexto;
    }
    
    public void setY(int miY)
    {
    	this.y = miY;
    	 //El 0.9 (casi 1) es porque el texto en Processing se escribe hacia arriba desde la base que define el propio punto y. Si hay título, el texto empieza dos fontzie más abajo
    	textoY = y + (int)(0.9F*fontSize);
    	if (titulo != null) textoY = textoY + 2*fontSize;
    }
    
    /**
     * These only store the size; they do not move textoX or textoY and do not call adjustSize.
     */
    public void setAncho(int miAncho) { this.ancho = miAncho; }
    public void setAlto(int miAlto) { this.alto = miAlto; }
    
    public void setTexto(String miTexto)
    {
    	// Resizes the box but leaves x, y, textoX and textoY as they were.
    	this.texto = miTexto;
        adjustSize();
    }
    
    public void setTitulo(String miTitulo) 
    {
        // The text start is recomputed exactly as in setY, because a title added or removed shifts
        // it by 2*fontSize. This must happen before adjustSize.
        titulo = miTitulo;
        
        //Sin título el texto empieza en la primera línea
        textoY = y + (int)(0.9F*fontSize);
        if (titulo != null) //Hay título: dibujo el texto como si hubiera dos lineas mas
        	textoY = textoY + 2*fontSize;
        
        adjustSize();
    }
    
    public void setTextoPie(String miTextoPie)
    {
        textoPie = miTextoPie; 
        adjustSize();
    }
    
    //Asignación de colores (trabajo con enteros formato bits ARGB, que la ventana de Processing interpreta
    //usando una transparencia de 8 bits, es decir, alpha de 255 completamente opaco, alpha 0 completamente transparente)
    /**
     * @param miColorFondo (incluye bordes rectos redondeados)
     * @param miColorBorde (rayas paralelas y borde redondeado)
     * @param miColorTexto (color del texto principal y pie)
     */
    public void setColores(int miColorFondo, int miColorBorde, int miColorTexto)
    {
    	colorFondo = miColorFondo;
    	colorBorde = miColorBorde;
    	colorTexto = miColorTexto;
    	// The title keeps the alpha of colorTexto unchanged.
    	colorTitulo = ventana.color((int)ventana.red(colorTexto-20), (int)ventana.green(colorTexto-20),
    								(int)ventana.blue(colorTexto-20), (int)ventana.alpha(colorTexto));
    }
    
    /**
     * Must set ancho and alto from texto, titulo and textoPie. The setters for these fields call
     * it after changing them.
     */
    protected abstract void adjustSize();
    
    /**
     * Moves the box through setX and setY, so textoX and textoY follow.
     */
    public abstract void centrar();
	
	/**
	 * Vemos si el cursor está encima del cajón del cuadro de texto (al determinar si está encima,
	 * tengo en cuenta que también se puede hacer click en su zona de influencia (la mitad del borde)
	 * @param cursorX, cursorY coordenadas actuales del cursor
	 */
	public abstract boolean estaCursorEncima(int cursorX, int cursorY);
	
	/**
	 * Muestra el cuadro en la ventana de Processing
	 */
	public abstract void dibujar();
	
}
